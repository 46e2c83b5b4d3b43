/*
 * Receives the play-auth request's result. On success it stores the play-auth string in the loader
 * before notifying the wrapped callback, so the next stage can read it. On error it logs, then
 * forwards the code, message and request id.
 */
package com.aliyun.vodplayer.core.playauth;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.core.playback.BasePlayer;

class PlayAuthCallback implements BaseRequest.Callback {
    final MediaSourceLoader loader;
    final BasePlayer.PlayerCallback callback;

    PlayAuthCallback(final MediaSourceLoader loader, final BasePlayer.PlayerCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result, String requestId) {
        // The cast holds because PlayAuthRequest sends the PlayAuth value as a String through
        // sendSuccessResult.
        onPlayAuth((String) result, requestId);
    }

    public void onPlayAuth(String playAuth, String requestId) {
        this.loader.playAuth = playAuth;
        if (callback != null)
            callback.onSuccess(requestId);
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        VcPlayerLog.e(MediaSourceLoader.TAG, "requestAuthInfo fail : code = " + code + ", msg = " + msg);
        if (callback != null)
            callback.onError(code, msg, requestId);
    }
}
