/*
 * Counts the bytes passed to the real sink during an upload and posts the running total to the
 * main handler as a fraction. That fraction runs from 0 to 1, unlike the download percentage: 512
 * of 2048 bytes gives 0.25. The total is read on the first write and again while it stays 0.
 */
package com.pelratro.futurespace.http;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * 处理上传进度的ProgressSink
 */
class ProgressSink extends ForwardingSink {

    final HttpTask.ProgressRequestBody body;
    long bytesWritten = 0;
    long totalBytes = 0;

    ProgressSink(HttpTask.ProgressRequestBody body, Sink delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        if (totalBytes == 0) {
            totalBytes = body.contentLength();
        }
        bytesWritten += byteCount;
        float mProgress = bytesWritten * 1f / totalBytes;

        HttpCallback.mainHandler.post(new UploadProgressRunnable(this,mProgress));
    }
}
