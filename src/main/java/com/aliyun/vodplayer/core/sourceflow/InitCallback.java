/*
 * First link of the flow's chain: success here goes on to request source info, while an error
 * skips that request and goes to the flow's innerCallback, if one is set.
 */
package com.aliyun.vodplayer.core.sourceflow;

import com.aliyun.vodplayer.core.playback.BasePlayer;

class InitCallback implements BasePlayer.PlayerCallback {
    final VidSourceFlow flow;

    InitCallback(VidSourceFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess(String request) {
        flow.requestSource();
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        if (flow.innerCallback != null) {
            flow.innerCallback.onError(errorCode, errorMsg, requestId);
        }
    }
}
