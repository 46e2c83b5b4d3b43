/*
 * Turns the JSON answer of the download-switch query into an object with its RequestId and
 * DownloadSwitch strings. A null root gives null, and only the switch value has a getter.
 */
package com.aliyun.vodplayer.core.config.model;

import com.aliyun.vodplayer.callback.JsonUtils;

import org.json.JSONObject;

// 判断下载开关是否打开的response
public class DownloadSwitchResponse {

    private String requestId;
    private String downloadSwitch = null;

    public static DownloadSwitchResponse parse(JSONObject root) {
        if(root == null){
            return null;
        }
        DownloadSwitchResponse rsp = new DownloadSwitchResponse();
        rsp.requestId = JsonUtils.getString(root, "RequestId");
        rsp.downloadSwitch = JsonUtils.getString(root, "DownloadSwitch");
        return rsp;
    }

    public String getDownloadSwitch() {
        return downloadSwitch;
    }
}
