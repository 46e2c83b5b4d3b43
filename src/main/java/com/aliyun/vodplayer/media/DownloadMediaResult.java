/*
 * Holds one download source given by a video id and STS credentials. The constructor fills the id
 * and the three credential strings, and getters expose them along with a title, quality,
 * force-quality flag and ready flag.
 */
package com.aliyun.vodplayer.media;

/**
 * A video id with temporary (STS) credentials: access key pair and security token.
 */
public class DownloadMediaResult {
    private String vid;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Nothing in this class writes title, quality, forceQuality or ready after construction, so
     * they read as null or false here.
     */
    private String title;
    private String quality;
    private boolean forceQuality;
    private boolean ready;

    public DownloadMediaResult(String vid, String accessKeyId, String accessKeySecret, String securityToken) {
        this.vid = vid;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public String getVid() {
        return vid;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getTitle() {
        return title;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isForceQuality() {
        return forceQuality;
    }

    public boolean isReady() {
        return ready;
    }
}
