/*
 * Describes one past broadcast with nine string fields: stream identifiers, title, date, view
 * count, cover image, recording path and like state. Each field has a plain getter and setter with
 * no conversion.
 */
package com.pelratro.futurespace.bean;

/**
 * One past live broadcast. viewPersion is the key the server sends (sic).
 */
public class HistoryVideoInfo {

    private String streamId;
    private String streamName;
    private String title;
    private String date;
    /**
     * Holds the view count as text. Integer.parseInt throws on null or non-digit input, so convert
     * it with a fallback before using it as a number.
     */
    private String viewPersion;
    private String liveImg;
    /**
     * The recording path is a raw string. The class does not check that it is present, so a
     * broadcast may carry a null path.
     */
    private String recordPath;
    /**
     * isUp and ups are separate strings. Setting one never updates the other, so keeping the count
     * in step with the flag is up to the caller.
     */
    private String isUp;
    private String ups;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getViewPersion() {
        return viewPersion;
    }

    public void setViewPersion(String viewPersion) {
        this.viewPersion = viewPersion;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }
}
