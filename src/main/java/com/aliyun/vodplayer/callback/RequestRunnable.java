/*
 * Wraps a BaseRequest as a Runnable so that start2 can run its runInBackground2 on an executor or
 * a new thread.
 */
package com.aliyun.vodplayer.callback;

class RequestRunnable implements Runnable {
    final BaseRequest request;

    RequestRunnable(final BaseRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.runInBackground2();
    }
}
