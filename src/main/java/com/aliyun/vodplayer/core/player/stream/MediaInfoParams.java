/*
 * Builds the query map for the PlayInfo action used by GetMediaInfoTask, including an optional HLS
 * URI token.
 */
package com.aliyun.vodplayer.core.player.stream;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 获取视频源请求参数
 */
public class MediaInfoParams {

    /** 请求参数-视频源ID */
    private String mediaId;

    /** 请求参数-鉴权信息 */
    private String authInfo;

    /** 请求参数-SecurityToken */
    private String securityToken;

    /** 请求参数-自定义视频播放域名 */
    private String playDomain;

    /** 请求参数-随机字符串 */
    private String rand;

    /** 请求参数-鉴权token */
    private String hlsUriToken;

    public MediaInfoParams(String mediaId, String authInfo, String securityToken, String playDomain, String rand, String hlsUriToken) {
        this.mediaId = mediaId;
        this.authInfo = authInfo;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
        this.hlsUriToken = hlsUriToken;
    }

    /**
     * 构建视频源请求参数
     */
    public Map<String, String> buildParams() {
        // Most keys are put even when their values are null. The timeout and the pipe-separated
        // list of three formats are fixed strings.
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("Action", "PlayInfo");
        queryMap.put("MediaId", mediaId);
        queryMap.put("Formats", "mp4|m3u8|flv");
        queryMap.put("AuthInfo", authInfo);
        queryMap.put("AuthTimeout", "7200");
        queryMap.put("Rand", rand);
        queryMap.put("SecurityToken", securityToken);
        // PlayDomain and HlsUriToken are left out entirely when they are null or empty. A caller
        // with no custom domain or token therefore sends neither key rather than an empty value.
        if (!TextUtils.isEmpty(playDomain)) {
            queryMap.put("PlayDomain", playDomain);
        }
        if (!TextUtils.isEmpty(hlsUriToken)) {
            queryMap.put("HlsUriToken", hlsUriToken);
        }
        return queryMap;
    }
}
