/*
 * Relays each result that BaseRequest delivers to the request's current callback, and drops the
 * result when that callback is null.
 */
package com.aliyun.vodplayer.callback;

class CallbackForwarder implements BaseRequest.Callback {
    final BaseRequest request;

    CallbackForwarder(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Object result, String requestId) {
        if (this.request.callback != null)
            this.request.callback.onSuccess(result, requestId);
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        if (this.request.callback != null)
            this.request.callback.onError(code, msg, requestId);
    }
}
