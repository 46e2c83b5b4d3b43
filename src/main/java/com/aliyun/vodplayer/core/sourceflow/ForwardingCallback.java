/*
 * Relays the source-info request's outcome to the flow's innerCallback, which is read at call
 * time, so a callback set or cleared later still applies; with none set, the outcome is dropped.
 */
package com.aliyun.vodplayer.core.sourceflow;

class ForwardingCallback implements com.aliyun.vodplayer.core.playback.BasePlayer.PlayerCallback {
    final VidSourceFlow flow;

    ForwardingCallback(VidSourceFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess(String request) {
        if (flow.innerCallback != null) {
            flow.innerCallback.onSuccess(request);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        if (flow.innerCallback != null) {
            flow.innerCallback.onError(errorCode, errorMsg, requestId);
        }
    }
}
