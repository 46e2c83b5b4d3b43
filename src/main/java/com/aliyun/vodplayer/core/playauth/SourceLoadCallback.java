/*
 * Links the two stages of MediaSourceLoader. A successful play-auth request starts loadSource,
 * whose own result later reaches innerCallback, and the play-auth stage's requestId is not passed
 * on. A failure goes straight to innerCallback and is dropped when that field is null.
 */
package com.aliyun.vodplayer.core.playauth;

import com.aliyun.vodplayer.core.playback.BasePlayer;

/***
 * PlayAuth请求回调，成功后加载视频源
 */
class SourceLoadCallback implements BasePlayer.PlayerCallback {
    final MediaSourceLoader loader;

    SourceLoadCallback(MediaSourceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(String requestId) {
        this.loader.loadSource();
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        if (loader.innerCallback != null)
            loader.innerCallback.onError(code, msg, requestId);
    }
}
