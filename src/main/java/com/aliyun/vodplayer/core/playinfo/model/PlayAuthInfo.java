/*
 * Holds the credentials and playback settings read from a PlayInfo JSON object: a key pair, a
 * security token, auth info, a region and a play domain. The private constructor makes parse the
 * only way to build one. A null object yields null rather than an empty instance, and each field
 * takes whatever JsonUtils.getString returns for its key.
 */
package com.aliyun.vodplayer.core.playinfo.model;

import com.aliyun.vodplayer.callback.JsonUtils;

import org.json.JSONObject;

public class PlayAuthInfo {

    private String accessKeyId;
    private String accessKeySecret;
    private String authInfo;
    private String region;
    private String playDomain;
    private String securityToken;

    private PlayAuthInfo() {}

    public static PlayAuthInfo parse(JSONObject o) {
        if (o == null) {
            return null;
        }
        PlayAuthInfo playAuthInfo = new PlayAuthInfo();
        playAuthInfo.accessKeyId = JsonUtils.getString(o, "AccessKeyId");
        playAuthInfo.accessKeySecret = JsonUtils.getString(o, "AccessKeySecret");
        playAuthInfo.authInfo = JsonUtils.getString(o, "AuthInfo");
        playAuthInfo.region = JsonUtils.getString(o, "Region");
        playAuthInfo.playDomain = JsonUtils.getString(o, "PlayDomain");
        playAuthInfo.securityToken = JsonUtils.getString(o, "SecurityToken");
        return playAuthInfo;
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

    public String getSecurityToken() {
        return securityToken;
    }

    public String getRegion() {
        return region;
    }

    public String getPlayDomain() {
        return playDomain;
    }
}
