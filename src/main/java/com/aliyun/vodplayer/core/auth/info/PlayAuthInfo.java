/*
 * Turns a media request's base64 play-auth string into an object holding access credentials,
 * region, play domain, customer id and video metadata. fromMedia decodes the string, parses it as
 * JSON and hands the object to fromJson. fromJson copies each named key into a field and builds a
 * nested VideoMeta from the "VideoMeta" object. Fields are set only inside fromJson and are
 * read-only afterwards. getVideoTitle repeats the whole decode-and-parse path on every call.
 */
package com.aliyun.vodplayer.core.auth.info;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.CodecUtils;
import com.aliyun.vodplayer.callback.MediaJsonParser;
import com.aliyun.vodplayer.media.MediaRequest;

import org.json.JSONObject;

public class PlayAuthInfo {
    private static final String TAG = "AuthPlayInfo";
    private String accessKeyId;
    private String accessKeySecret;
    private String region;
    private String playDomain;
    private String customerId;
    private String securityToken;
    private String authInfo;
    private VideoMeta videoMeta;

    /**
     * Returns null only for a null object; otherwise each field comes from its key through
     * MediaJsonParser, so what a missing key yields depends on that parser.
     */
    public static PlayAuthInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PlayAuthInfo playAuthInfo = new PlayAuthInfo();
        playAuthInfo.accessKeyId = MediaJsonParser.getString(jsonObject, "AccessKeyId");
        playAuthInfo.accessKeySecret = MediaJsonParser.getString(jsonObject, "AccessKeySecret");
        playAuthInfo.authInfo = MediaJsonParser.getString(jsonObject, "AuthInfo");
        playAuthInfo.region = MediaJsonParser.getString(jsonObject, "Region");
        playAuthInfo.securityToken = MediaJsonParser.getString(jsonObject, "SecurityToken");
        playAuthInfo.playDomain = MediaJsonParser.getString(jsonObject, "PlayDomain");
        playAuthInfo.customerId = MediaJsonParser.getString(jsonObject, "CustomerId");
        playAuthInfo.securityToken = MediaJsonParser.getString(jsonObject, "SecurityToken");
        // VideoMeta.fromJson returns an empty VideoMeta rather than null when the nested object is
        // absent, so videoMeta is set once this line completes.
        playAuthInfo.videoMeta = VideoMeta.fromJson(MediaJsonParser.getJsonObject(jsonObject, "VideoMeta"));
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

    public String getRegion() {
        return region;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getPlayDomain() {
        return playDomain;
    }

    public String getCustomerId() {
        return customerId;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

    /**
     * Returns null when the media is null or its play auth fails to decode or parse; a VideoMeta
     * built without a nested object gives its empty default title instead.
     */
    public static String getVideoTitle(MediaRequest media){
        PlayAuthInfo playAuthInfo = PlayAuthInfo.fromMedia(media);
        if (playAuthInfo == null) {
            return null;
        }
        VideoMeta videoMeta2 = playAuthInfo.getVideoMeta();
        String title = null;
        if (null != videoMeta2 ){
            title = videoMeta2.getTitle();
        }
        return title;
    }

    public static PlayAuthInfo fromMedia(MediaRequest media) {
        if (media == null) {
            return null;
        }
        String base64Auth = media.getPlayAuth();
        String playAuthJson = CodecUtils.decodeBase64(base64Auth);
        // The decoded play auth carries access keys and tokens, so only whether it decoded is logged
        VcPlayerLog.d(TAG, "playAuthJson decoded = " + (playAuthJson != null));

        PlayAuthInfo playAuthInfo = null;
        try {
            // A null or malformed decoded string throws here; the catch below logs the message and
            // leaves the result null, so callers see a failure as null rather than as an
            // exception.
            JSONObject jsonObject = new JSONObject(playAuthJson);
            playAuthInfo = PlayAuthInfo.fromJson(jsonObject);
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "playAuthJson e = " + e.getMessage());
        }
        return playAuthInfo;
    }


}
