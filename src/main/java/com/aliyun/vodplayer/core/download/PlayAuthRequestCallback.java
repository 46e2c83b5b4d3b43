/*
 * Bridges the play-auth request back to PlayAuthPlayer. On success, the returned auth string
 * continues the flow with the async flag given at creation; on failure, the error goes to the
 * owner's listener if one is set.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;

/**
 * 获取播放凭证的回调
 */
class PlayAuthRequestCallback implements BaseRequest.Callback<Object> {
    final PlayAuthPlayer owner;
    final boolean async;

    PlayAuthRequestCallback(PlayAuthPlayer owner, boolean isAsync) {
        this.owner = owner;
        this.async = isAsync;
    }

    @Override
    public void onSuccess(Object o, String requestId) {
        // The result object is cast to String, so a result of any other type throws
        // ClassCastException here.
        onPlayAuthResult((String) o, requestId);
    }

    /**
     * 获取播放凭证成功的回调
     *
     */
    public void onPlayAuthResult(String playAuth, String requestId) {
        VcPlayerLog.d(PlayAuthPlayer.TAG, "GetPlayAuthRequest success");
        owner.prepareWithPlayAuth(playAuth, async);
    }

    @Override
    public void onError(int code, String msg, String vid) {
        VcPlayerLog.d(PlayAuthPlayer.TAG, "GetPlayAuthRequest onFail: code = " + code);
        if (owner.listener != null) {
            owner.listener.onError(code, msg, vid);
        }
    }
}
