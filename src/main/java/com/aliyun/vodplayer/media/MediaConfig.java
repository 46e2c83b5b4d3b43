/*
 * Bundles the parameters of a transcoding-service source: media id, region, play domain, an STS
 * key pair with its token, and auth info. All of these are given to the constructor and read back
 * through getters. Title, cover URL, quality and ready also have getters, but nothing in this
 * class sets them.
 */
package com.aliyun.vodplayer.media;

/**
 * A media-transcoding (MTS) source: media id, region, play domain, credentials and auth info.
 */
public class MediaConfig {
    private String vid;
    private String regionId;
    private String domain;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String authInfo;
    private String title;
    private String coverUrl;
    private String quality;
    private boolean ready;

    /**
     * Each argument is stored as given, with no checks, so null or empty values reach the getters
     * unchanged.
     */
    public MediaConfig(String vid, String regionId, String domain, String accessKeyId, String accessKeySecret,
                       String securityToken, String authInfo) {
        this.vid = vid;
        this.regionId = regionId;
        this.domain = domain;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.authInfo = authInfo;
    }

    public String getVid() {
        return vid;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getDomain() {
        return domain;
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

    public String getAuthInfo() {
        return authInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isReady() {
        return ready;
    }
}
