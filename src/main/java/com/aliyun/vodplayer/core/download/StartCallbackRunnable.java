/*
 * Posted to the main thread by startDownloadFinally; it calls the task's StartForwarder with the
 * download url.
 */
package com.aliyun.vodplayer.core.download;

class StartCallbackRunnable implements Runnable {

    final AbstractDownloadTask task;
    final String downloadUrl;

    StartCallbackRunnable(AbstractDownloadTask task, String downloadUrl) {
        this.task = task;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        task.startListener.onStart(downloadUrl);
    }
}
