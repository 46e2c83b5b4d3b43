/*
 * Wraps a play-info reply: the credentials and settings as a PlayAuthInfo, the video metadata as a
 * VideoInfo2, and the request id. parse builds it from the whole JSON reply, while create builds
 * it from parts already in hand and leaves the request id empty.
 */
package com.aliyun.vodplayer.core.playinfo.model;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoResponse {

    private static final String TAG = "c";
    private String requestId = "";
    private PlayAuthInfo playInfo;
    private VideoInfo2 videoInfo;

    private PlayInfoResponse() {}

    public PlayAuthInfo getPlayInfo() {
        return playInfo;
    }

    public static PlayInfoResponse create(PlayAuthInfo playAuthInfo, VideoInfo2 videoInfo) {
        PlayInfoResponse response = new PlayInfoResponse();
        response.playInfo = playAuthInfo;
        response.videoInfo = videoInfo;
        return response;
    }

    public static PlayInfoResponse parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            // A null reply still yields an object, with both parts null and an empty request id.
            return new PlayInfoResponse();
        }
        PlayInfoResponse r = new PlayInfoResponse();
        // Each part is parsed in its own try, so a missing or non-object PlayInfo only leaves
        // playInfo null and VideoInfo is still read.
        try {
            r.playInfo = PlayAuthInfo.parse(jsonObject.getJSONObject("PlayInfo"));
        }catch (JSONException e) {
            VcPlayerLog.d(TAG, "VideoPlayInfo .PlayInfo . exception =  " + e.getMessage());
        }
        r.requestId = JsonUtils.getString(jsonObject, "RequestId");
        try {
            r.videoInfo = VideoInfo2.parse(jsonObject.getJSONObject("VideoInfo"));
        }catch (JSONException e) {
            VcPlayerLog.d(TAG, "VideoPlayInfo .VideoInfo . exception =  " + e.getMessage());
        }
        return r;
    }

    public VideoInfo2 getVideoInfo() {
        return videoInfo;
    }
}
