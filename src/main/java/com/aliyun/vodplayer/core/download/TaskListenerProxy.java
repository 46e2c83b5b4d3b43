/*
 * Sends subclass results back into the base task: a ready source goes to startDownloadFinally,
 * which repeats the stop checks and starts the engine, and an error goes to postError.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.core.config.model.DownloadConfigInfo;

class TaskListenerProxy implements AbstractDownloadTask.TaskListener {

    final AbstractDownloadTask  task;

    TaskListenerProxy(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onSourceReady(DownloadConfigInfo configInfo, String downloadMode) {
        task.startDownloadFinally(configInfo, downloadMode);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        task.postError(errorCode, errorMsg, requestId);
    }
}
