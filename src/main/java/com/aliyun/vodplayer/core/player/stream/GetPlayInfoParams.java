/*
 * Builds the query parameters for the GetPlayInfo action of the vod service. GetPlayInfoTask hands
 * them to the signer alongside the common parameters.
 */
package com.aliyun.vodplayer.core.player.stream;

import com.aliyun.vodplayer.media.SdkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 获取视频源请求参数构建（版本：[2017-03-21]）
 */
public class GetPlayInfoParams {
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

    public GetPlayInfoParams(String mediaId, String authInfo, String securityToken, String playDomain, String rand) {
        this.mediaId = mediaId;
        this.authInfo = authInfo;
        this.securityToken = securityToken;
        this.playDomain = playDomain;
        this.rand = rand;
    }

    /**
     * 构建视频源请求参数
     */
    public Map<String, String> buildParams() {
        // Every key is added even when its value is null or empty, unlike MediaInfoParams, which
        // leaves out an empty play domain. The timeout, channel and format list are fixed, and
        // Formats names three containers separated by a pipe.
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("Action", "GetPlayInfo");
        queryMap.put("AuthInfo", authInfo);
        queryMap.put("AuthTimeout", "7200");
        queryMap.put("Channel", "Android");
        queryMap.put("Formats", "mp4|m3u8|flv");
        queryMap.put("PlayDomain", playDomain);
        queryMap.put("PlayerVersion", SdkInfo.getSDKVersion());
        queryMap.put("Rand", rand);
        queryMap.put("SecurityToken", securityToken);
        queryMap.put("VideoId", mediaId);
        return queryMap;
    }
}
