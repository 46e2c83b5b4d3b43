/*
 * Carries a PlayAuth source: video id, ticket, title, quality, format, encryption value, and the
 * force-quality and ready flags. MediaSourceInfoBuilder writes each field directly into one
 * request, which build then returns.
 */
package com.aliyun.vodplayer.media;

/**
 * A video id with its PlayAuth (a Base64 JSON ticket that carries temporary keys, region and video meta).
 */
public class MediaRequest {
    private String vid;
    private String playAuth;
    private String title;
    private String quality;
    private String format;
    /**
     * An int, unlike the boolean flags. The builder stores whatever value it is given.
     */
    private int encrypt;
    private boolean forceQuality;
    private boolean ready;

    public String getVid() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }

    /** No region is given with the request: the PlayAuth's own region applies. */
    public String getRegion() {
        return null;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setters return void, so calls cannot be chained. build returns the same instance every time,
     * so a setter used after build changes the request that was already returned.
     */
    public static class MediaSourceInfoBuilder {
        private final MediaRequest request = new MediaRequest();

        public void setVid(String vid) {
            request.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            request.playAuth = playAuth;
        }

        /**
         * The title is stored, but this class has no getter for it.
         */
        public void setTitle(String title) {
            request.title = title;
        }

        public void setQuality(String quality) {
            request.quality = quality;
        }

        public void setFormat(String format) {
            request.format = format;
        }

        public void setEncrypt(int encrypt) {
            request.encrypt = encrypt;
        }

        public void setForceQuality(boolean forceQuality) {
            request.forceQuality = forceQuality;
        }

        public void setReady(boolean ready) {
            request.ready = ready;
        }

        public MediaRequest build() {
            return request;
        }
    }
}
