/*
 * Hands the inner player's final load result to the loader's innerCallback. It reads that field at
 * call time and drops the result when the field is null.
 */
package com.aliyun.vodplayer.core.playauth;

import com.aliyun.vodplayer.core.playback.BasePlayer;

/**
 * 视频源加载结果回调，转发给上层
 */
class ForwardingLoadCallback implements BasePlayer.PlayerCallback {
    final MediaSourceLoader loader;

    ForwardingLoadCallback(final MediaSourceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(String requestId) {
        if (this.loader.innerCallback != null)
            this.loader.innerCallback.onSuccess(requestId);
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        if (loader.innerCallback != null)
            loader.innerCallback.onError(code, msg, requestId);
    }
}
