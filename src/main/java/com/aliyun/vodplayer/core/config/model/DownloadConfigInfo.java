/*
 * Holds one download entry's state in plain fields: status, auth info, media info, key, URL and
 * type, each with a getter and setter. Nothing is validated or derived. The ints start at 0 and
 * the references at null until they are set.
 */
package com.aliyun.vodplayer.core.config.model;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

public class DownloadConfigInfo {

    /**
     * Status and type are raw ints that this class gives no meaning to, so callers that set and
     * read them must agree on their values.
     */
    private int downloadStatus;
    private String authInfo;
    private AliyunDownloadMediaInfo mediaInfo;
    private String key;
    private String downloadUrl;
    private int downloadType;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public AliyunDownloadMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(AliyunDownloadMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public int getDownloadType() {
        return downloadType;
    }
}
