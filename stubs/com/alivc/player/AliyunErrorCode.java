// Stand-in for the native playback engine's error codes (AlivcPlayer library, not served): code and text of each error.
package com.alivc.player;

import android.content.Context;

/**
 * Pairs each error constant with a fixed numeric code and English text; getDescription ignores its
 * Context and returns that text.
 */
public enum AliyunErrorCode {
    ALIVC_SUCCESS(0, "success"),
    ALIVC_ERR_NO_NETWORK(4000, "network is not available"),
    ALIVC_ERR_DATA_ERROR(4001, "data error"),
    ALIVC_ERR_REQUEST_ERROR(4002, "request error"),
    ALIVC_ERR_AUTH_EXPIRED(4003, "play auth expired"),
    ALIVC_ERR_QEQUEST_SAAS_SERVER_ERROR(4004, "vod server error"),
    ALIVC_ERR_QEQUEST_MTS_SERVER_ERROR(4005, "mts server error"),
    ALIVC_ERROR_PLAYAUTH_PARSE_FAILED(4006, "play auth parse failed"),
    ALIVC_ERR_DOWNLOAD_NO_PERMISSION(4101, "download is not allowed for this video"),
    ALIVC_ERR_DOWNLOAD_NO_MATCH(4102, "no stream matches the download request"),
    ALIVC_ERR_DOWNLOAD_NO_ENCRYPT_FILE(4103, "encrypted download needs the encryption file");

    private final int code;
    private final String description;

    AliyunErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription(Context context) {
        return description;
    }
}
