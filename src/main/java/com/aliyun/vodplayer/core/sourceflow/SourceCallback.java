/*
 * Receives the media-info task's result and stores it on the flow, stamped with the clientRand of
 * that request. It then reports success or error to the callback given at construction, which may
 * be null.
 */
package com.aliyun.vodplayer.core.sourceflow;

import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoResponse;
import com.aliyun.vodplayer.callback.BaseRequest;

class SourceCallback implements BaseRequest.Callback {
    final VidSourceFlow flow;
    final BasePlayer.PlayerCallback callback;

    SourceCallback(VidSourceFlow flow, BasePlayer.PlayerCallback callback) {
        this.flow = flow;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data, String requestId) {
        // The cast expects the task to deliver a PlayInfoResponse; any other object throws
        // ClassCastException here.
        onSourceLoaded((PlayInfoResponse) data, requestId);
    }

    public void onSourceLoaded(PlayInfoResponse source, String requestId) {
        flow.sourceInfo = source;
        flow.sourceInfo.setClientRand(flow.clientRand);
        if (callback != null) {
            callback.onSuccess(requestId);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg, requestId);
        }
    }
}
