/*
 * Hands a parsed result to onSuccess on the thread that runs it. dispatchResponse posts it to the
 * main handler only after parsing succeeds.
 */
package com.pelratro.futurespace.http;

/**
 * 新建SuccessRunnable,运行了onSuccess
 */
class SuccessRunnable implements Runnable {
    final Object data;
    final HttpCallback callback;

    SuccessRunnable(HttpCallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onSuccess(data);
    }
}
