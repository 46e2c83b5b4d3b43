/*
 * Describes one live-channel video as five strings: title, time, view and comment counts, and URL.
 * Each is behind a plain getter and setter and is null until set.
 */
package com.pelratro.futurespace.bean;

/**
 * One video of a live channel.
 */
public class VideoInfo {

    private String title;
    private String time;
    /**
     * viewNum and commentNum are counts kept as text. Integer.parseInt throws on null or non-digit
     * input, so convert them with a fallback.
     */
    private String viewNum;
    private String commentNum;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
