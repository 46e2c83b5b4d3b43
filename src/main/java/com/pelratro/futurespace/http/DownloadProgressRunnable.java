/*
 * Delivers one download progress update to a FileCallback on the thread that runs it, which is the
 * main handler's thread. Progress is a percentage: 512 of 2048 bytes gives 25.0.
 */
package com.pelratro.futurespace.http;

/**
 * 新建DownloadProgressRunnable，运行了下载的进度
 */
class DownloadProgressRunnable implements Runnable {

    final long bytesDone;
    final long totalBytes;
    final HttpCallback.FileCallback callback;

    DownloadProgressRunnable(HttpCallback.FileCallback callback, long bytesDone, long totalBytes) {
        this.callback = callback;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        float mProgress = bytesDone * 100f / totalBytes;
        callback.onProgress(mProgress, totalBytes);
    }
}
