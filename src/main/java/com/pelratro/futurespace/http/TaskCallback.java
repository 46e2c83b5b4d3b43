/*
 * Receives OkHttp's outcome for one HttpTask on a background thread and forwards it to the task's
 * callback, whose dispatch methods post to the main thread. When the callback is null, both
 * outcomes are dropped.
 */
package com.pelratro.futurespace.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * TaskCallBack，静态代理类，处理HttpCallback的分发任务
 *
 */
class TaskCallback implements Callback {

    final HttpTask task;

    TaskCallback(HttpTask task) {
        this.task = task;
    }

    /*呆执行回调分发工作*/
    @Override
    public void onFailure(Call call, IOException exception) {
        if (task.callback != null) {
            task.callback.dispatchFailure(call, exception);
        }
    }

    /*分发任务*/
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (task.callback != null) {
            // An answer that is still not successful after the retries is a failure.
            if (!response.isSuccessful()) {
                // The response is closed before the failure is sent, and the code can still be
                // read after closing, so a 404 answer gives the message "HTTP 404".
                response.close();
                task.callback.dispatchFailure(call, new IOException("HTTP " + response.code()));
                return;
            }
            task.callback.dispatchResponse(call, response);
        }
    }
}/*end of TaskCallback*/
