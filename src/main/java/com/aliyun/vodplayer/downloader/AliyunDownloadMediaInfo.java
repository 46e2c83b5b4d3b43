/*
 * Plain mutable holder for one download item. DownloadManager hands it to tasks and listeners, and
 * DownloadInfoStore writes most of its fields to downloads.json.
 */
package com.aliyun.vodplayer.downloader;

/**
 * One downloadable stream of a video (vid, quality, format, encrypted) and the state of its download.
 */
public class AliyunDownloadMediaInfo {
    /**
     * New items start at Prepare. DownloadInfoStore saves the status by its constant name, so
     * renaming a constant changes what is written.
     */
    public enum Status {
        Prepare, Wait, Start, Stop, Complete, Error
    }

    private String vid;
    private String quality;
    private String format;
    /**
     * Kept as an int, not a boolean. Together with vid, quality and format it forms the record key
     * in DownloadInfoStore.
     */
    private int encrypted;
    private String title;
    private String coverUrl;
    private String savePath;
    private int duration;
    private long size;
    private int progress;
    /**
     * Not among the fields DownloadInfoStore writes.
     */
    private int downloadIndex;
    private Status status = Status.Prepare;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(int encrypted) {
        this.encrypted = encrypted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(int downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
