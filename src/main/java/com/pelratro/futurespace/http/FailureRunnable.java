/*
 * Carries a call and its exception so that onFailure runs on the thread that executes this
 * Runnable, which is the main handler's thread when HttpCallback.dispatchFailure posts it.
 */
package com.pelratro.futurespace.http;

import okhttp3.Call;

/**
 * 新建FailureRunnable,运行了onFailure
 */
class FailureRunnable implements Runnable {
    final Call request;
    final Exception exception;
    final HttpCallback callback;

    FailureRunnable(HttpCallback callback, Call request, Exception exception) {
        this.callback = callback;
        this.request = request;
        this.exception = exception;
    }

    @Override
    public void run() {
        callback.onFailure(request, exception);
    }
}
