/*
 * Reports upload progress on the main thread and reads the total from the sink's field when it
 * runs, not when the update was posted.
 */
package com.pelratro.futurespace.http;

/**
 * 新建UploadProgressRunnable,运行了上传进度
 *
 */
class UploadProgressRunnable implements Runnable {

    final float progress;
    final ProgressSink sink;

    UploadProgressRunnable(ProgressSink sink,float progress) {
        this.progress = progress;
        this.sink = sink;
    }

    @Override
    public void run() {
        sink.body.callback.onProgress(progress, sink.totalBytes);
    }
}
