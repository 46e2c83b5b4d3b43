/*
 * Wraps the PlayInfo entries found under the "PlayInfo" key of a JSON object. parse returns null
 * for a null object, and also when that key does not hold an array, in which case it logs the
 * exception.
 */
package com.aliyun.vodplayer.core.player.stream.info;

import com.alivc.player.VcPlayerLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoList {
    private static final String TAG = "c";
    private List<PlayInfo> playInfos;

    public PlayInfoList(List<PlayInfo> playInfos) {
        this.playInfos = playInfos;
    }

    public static PlayInfoList parse (JSONObject result) {
        if (null == result) {
            return null;
        } else {
            try {
                List<PlayInfo> infos = PlayInfo.parseList(result.getJSONArray("PlayInfo"));
                PlayInfoList list = new PlayInfoList(infos);
                return list;
            } catch (JSONException e) {
                VcPlayerLog.e(TAG, "e : " + e.getMessage());
                return null;
            }
        }
    }


    /**
     * The stored list itself is returned, so a caller's changes are seen by every later reader.
     */
    public List<PlayInfo> getPlayInfos() {
        return playInfos;
    }

}
