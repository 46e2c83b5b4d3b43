/*
 * Builds the action-specific query parameters for a GetVideoConfig call, which
 * GetVideoConfigRequest signs together with the common parameters. The constructor takes authInfo,
 * securityToken, videoId in that order, not the field order, and null values go into the map as
 * given.
 */
package com.aliyun.vodplayer.core.download.auth;

import java.util.HashMap;
import java.util.Map;

// 询问是不是支持下载的接口
public class GetVideoConfigParams {

    private String videoId;
    private String authInfo;
    private String securityToken;

    public GetVideoConfigParams(String authInfo, String securityToken, String videoId) {
        this.authInfo = authInfo;
        this.videoId = videoId;
        this.securityToken = securityToken;
    }

    public Map<String, String> toQueryMap() {
        Map<String, String> query = new HashMap<String, String>();
        query.put("Action", "GetVideoConfig");
        query.put("VideoId", videoId);
        query.put("AuthInfo", authInfo);
        query.put("SecurityToken", securityToken);
        return query;
    }
}
