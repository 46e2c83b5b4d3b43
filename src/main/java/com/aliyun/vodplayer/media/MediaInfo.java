/*
 * Collects what a resolved source offers. A resolver fills it through the setters and addQuality,
 * and readers use the getters. Quality sizes live in an insertion-ordered map.
 */
package com.aliyun.vodplayer.media;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a source resolved to: its qualities (with their sizes), duration, title, status and cover.
 */
public class MediaInfo {
    /**
     * The LinkedHashMap keeps qualities in the order they were added. A quality added twice keeps
     * its first position but takes the later size.
     */
    private final Map<String, Long> qualities = new LinkedHashMap<>();
    private int duration;
    private String title;
    private String status;
    private String videoId;
    private String coverUrl;
    private String coverPath;
    private String source;

    public void addQuality(String quality, long size) {
        qualities.put(quality, size);
    }

    /**
     * Returns the map itself rather than a copy, so changes the caller makes to it show up in this
     * object.
     */
    public Map<String, Long> getQualities() {
        return qualities;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Reads the field set by setVideoId.
     */
    public String getVid() {
        return videoId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
