package com.aliyun.vodplayer.media;

/**
 * A local media file; its duration, size and cover are read from the file when it is prepared.
 */
public class MediaSource {
    private String source;
    private String title;
    private String coverPath;

    public MediaSource(String source, String title, String coverPath) {
        this.source = source;
        this.title = title;
        this.coverPath = coverPath;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
