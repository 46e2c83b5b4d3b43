/*
 * Receives the play-info request result for a MediaListPlayer. On success it stores the response
 * in the player, stamps it with the player's clientRand, then tells the next callback. On failure
 * it logs and passes the error on. Both paths skip a null callback.
 */
package com.aliyun.vodplayer.core.playback.media;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoResponse;

class MediaInfoRequestCallback implements BaseRequest.Callback {
    final MediaListPlayer player;
    final BasePlayer.PlayerCallback callback;

    MediaInfoRequestCallback(MediaListPlayer player, BasePlayer.PlayerCallback callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object mediaListInfo, String requestId) {
        // The cast expects the request to deliver a PlayInfoResponse; any other type throws
        // ClassCastException.
        onMediaInfoLoaded((PlayInfoResponse) mediaListInfo, requestId);
    }

    public void onMediaInfoLoaded(PlayInfoResponse mediaListInfo, String requestId) {
        VcPlayerLog.e(MediaListPlayer.TAG, "MediaInfoRequest onSuccess : mediaListInfo = " + mediaListInfo);
        player.mediaListData = mediaListInfo;
        player.mediaListData.setClientRand(player.clientRand);

        if (callback != null) {
            callback.onSuccess(requestId);
        }
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        VcPlayerLog.e(MediaListPlayer.TAG, "MediaInfoRequest fail : code = " + code + ", msg = " + msg);
        if (callback != null) {
            callback.onError(code, msg, requestId);
        }
    }
}
