/*
 * Passes the inner player's load results straight to the wrapped callback, which loadMedia
 * supplies. Neither method checks for null, so the wrapped callback must be non-null; loadSource
 * always passes a ForwardingLoadCallback.
 */
package com.aliyun.vodplayer.core.playauth;

import com.aliyun.vodplayer.core.playback.BasePlayer;

class ChainedLoadCallback implements BasePlayer.PlayerCallback {
    final MediaSourceLoader loader;
    final BasePlayer.PlayerCallback callback;

    ChainedLoadCallback(final MediaSourceLoader loader, final BasePlayer.PlayerCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String requestId) {
        callback.onSuccess(requestId);
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        callback.onError(code, msg, requestId);
    }
}
