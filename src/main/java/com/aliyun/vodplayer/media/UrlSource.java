/*
 * Holds the parameters of a signed play-request source: video id, access key pair, auth info and
 * quality. All of them come from the constructor and are read back through getters. The ready flag
 * has no setter here.
 */
package com.aliyun.vodplayer.media;

/**
 * A video id with an access key pair and the auth info that signs the play request (PlaySign).
 */
public class UrlSource {
    private String videoId;
    private String accessKeyId;
    private String accessKeySecret;
    private String authInfo;
    private String quality;
    private boolean ready;

    /**
     * Values are stored unchecked, so null or empty arguments reach the getters as they are.
     */
    public UrlSource(String videoId, String accessKeyId, String accessKeySecret, String authInfo, String quality) {
        this.videoId = videoId;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.authInfo = authInfo;
        this.quality = quality;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isReady() {
        return ready;
    }
}
