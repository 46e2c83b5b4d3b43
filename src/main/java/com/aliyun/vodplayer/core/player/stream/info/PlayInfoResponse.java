/*
 * Builds a play-info response from a JSON object by parsing the RequestId string, the VideoBase
 * object and the PlayInfoList object, each independently. A missing or wrongly typed VideoBase or
 * PlayInfoList is logged and left null without stopping the other, so any non-null input yields an
 * instance. clientRand is not read from JSON and is set only by callers through setClientRand.
 */
package com.aliyun.vodplayer.core.player.stream.info;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoResponse {
    private static final String TAG = "a";
    private String clientRand;
    private String requestId;
    private PlayInfoList playInfoList;
    private VideoBase videoBase;

    /**
     * The constructor is private, so instances come only from parse.
     */
    private PlayInfoResponse() {
    }

    public static PlayInfoResponse parse(JSONObject object) {
        if (null == object) {
            return null;
        }
        PlayInfoResponse info = new PlayInfoResponse();
        info.requestId = JsonUtils.getString(object, "RequestId");
        try {
            info.videoBase = VideoBase.parse(object.getJSONObject("VideoBase"));
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, e.getMessage());
        }
        try {
            info.playInfoList = PlayInfoList.parse(object.getJSONObject("PlayInfoList"));
            VcPlayerLog.d(TAG, "0824 info.mPlayInfoList = " + info.playInfoList);
        } catch (JSONException e) {
            VcPlayerLog.d(TAG, e.getMessage());
        }

        return info;
    }

    public void setClientRand(String clientRand) {
        this.clientRand = clientRand;
    }

    public PlayInfoList getPlayInfoList() {
        return playInfoList;
    }

    public String getClientRand() {
        return clientRand;
    }

    public VideoBase getVideoBase() {
        return videoBase;
    }

}
