/*
 * Holds a video id and security token and turns them into the action-specific query parameters of
 * a play-auth request. PlayAuthRequest signs these together with the common parameters.
 */
package com.aliyun.vodplayer.core.playauth;

import java.util.HashMap;
import java.util.Map;

public class PlayAuthParams {
    private String videoId;
    private String securityToken;

    /**
     * 创建 GetVideoPlayAuth 接口 请求的参数
     */
    public PlayAuthParams(String videoId, String securityToken) {
        this.videoId = videoId;
        this.securityToken = securityToken;
    }

    public Map<String, String> buildParams() {
        // A new map is built on each call, so the caller may change it freely; null fields are
        // stored as null values.
        Map<String, String> params = new HashMap<String, String>();
        /****** 接口参数 ******/
        // 接口名称
        params.put("Action", "GetVideoPlayAuth");
        // 视频ID
        params.put("VideoId", videoId);
        // 临时密钥
        params.put("SecurityToken", securityToken);
        // Every value in the map is a string, so this one is sent as text too.
        params.put("AuthInfoTimeout","7200");

        return params;
    }
}
