/*
 * Describes one live broadcast: its id, address, stream name, title, view count, description,
 * image, up total, the user's up flag and a flag value. Every field is a String, the counts
 * included, and each getter/setter pair stores and returns it unchanged, so nothing here parses,
 * validates or defaults a value. toString prints all ten fields in single quotes, with an unset
 * field shown as 'null'.
 */
package com.pelratro.futurespace.bean;

public class LiveInfo {

    private String broadcastId;
    private String broadcastAddress;
    private String streamName;
    private String title;
    /**
     * Held as a String, so comparing view counts needs parsing first: as text, "9" sorts after
     * "10".
     */
    private String viewCount;

    /**
     * The field and its accessors are spelled descroption, so callers must use getDescroption and
     * setDescroption.
     */
    private String descroption;
    private String liveImg;
    private String ups;
    private String isUp;//是否赞
    private String flag;

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getBroadcastAddress() {
        return broadcastAddress;
    }

    public void setBroadcastAddress(String broadcastAddress) {
        this.broadcastAddress = broadcastAddress;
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

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getDescroption() {
        return descroption;
    }

    public void setDescroption(String descroption) {
        this.descroption = descroption;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "LiveInfo{" +
                "broadcastId='" + broadcastId + '\'' +
                ", broadcastAddress='" + broadcastAddress + '\'' +
                ", streamName='" + streamName + '\'' +
                ", title='" + title + '\'' +
                ", viewCount='" + viewCount + '\'' +
                ", descroption='" + descroption + '\'' +
                ", liveImg='" + liveImg + '\'' +
                ", ups='" + ups + '\'' +
                ", isUp='" + isUp + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
