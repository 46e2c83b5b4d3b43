/*
 * Receives the play-auth request started by PlayerSourceRequest.requestPlayInfo. A success stores
 * the response as the owner's playInfo before the listener is told. That order matters because the
 * listener's next step, requestMediaInfo, reads the region, keys, token, domain and video id from
 * that field. Errors are logged and forwarded with their code, message and request id.
 */
package com.aliyun.vodplayer.core.request;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.playinfo.model.PlayInfoResponse;

class VideoPlayInfoCallback implements BaseRequest.Callback {
    final BasePlayer.PlayerCallback listener;
    final PlayerSourceRequest owner;

    VideoPlayInfoCallback(final PlayerSourceRequest owner, final BasePlayer.PlayerCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result, String url) {
        onPlayInfoLoaded((PlayInfoResponse) result, url);
    }

    public void onPlayInfoLoaded(PlayInfoResponse playInfo, String url) {
        owner.playInfo = playInfo;
        if (listener != null) {
            listener.onSuccess(url);
        }
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        VcPlayerLog.e(PlayerSourceRequest.TAG, "VideoPlayInfoRequest fail : code = " + code + ", msg = " + msg);
        if (listener != null) {
            listener.onError(code, msg, requestId);
        }
    }
}
