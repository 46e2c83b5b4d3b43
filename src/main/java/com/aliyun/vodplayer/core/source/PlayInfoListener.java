package com.aliyun.vodplayer.core.source;

import com.aliyun.vodplayer.core.source.model.VideoInfo2;
import com.aliyun.vodplayer.callback.BaseRequest;

/**
 * Forwards task results to the owner's innerCallback, which may be null.
 */
class PlayInfoListener implements BaseRequest.Callback {
    final OnDemandPlayer owner;

    PlayInfoListener(OnDemandPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object entity, String requestId) {
        // The cast assumes the task delivers a VideoInfo2; any other type throws
        // ClassCastException.
        onPlayInfo((VideoInfo2) entity, requestId);
    }

    public void onPlayInfo(VideoInfo2 data, String requestId) {
        // Data is stored before notifying, so onSuccess sees it. It is kept even when no
        // callback is set.
        owner.playData = data;
        if (owner.innerCallback != null) {
            owner.innerCallback.onSuccess(requestId);
        }
    }

    @Override
    public void onError(int errorCode, String msg, String requestId) {
        if (owner.innerCallback != null) {
            owner.innerCallback.onError(errorCode, msg, requestId);
        }
    }
}
