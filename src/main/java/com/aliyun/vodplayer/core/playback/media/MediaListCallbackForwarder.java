/*
 * Hands the final media-info result of a MediaListPlayer to its innerCallback, which applies the
 * stopped check and reaches the listener. A null innerCallback drops the event.
 */
package com.aliyun.vodplayer.core.playback.media;

import com.aliyun.vodplayer.core.playback.BasePlayer;

class MediaListCallbackForwarder implements BasePlayer.PlayerCallback {
    final MediaListPlayer player;

    MediaListCallbackForwarder(MediaListPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(String requestId) {
        if (player.innerCallback != null) {
            player.innerCallback.onSuccess(requestId);
        }
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        if (player.innerCallback != null) {
            player.innerCallback.onError(code, msg, requestId);
        }
    }
}
