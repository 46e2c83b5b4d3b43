/*
 * Main-thread part of postError: it marks the media Error and passes the code, message and request
 * id to the listener. An Error status lets startDownloadMedia submit the task again.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;

class ErrorPostRunnable implements Runnable {

    final AbstractDownloadTask task;
    final int errorCode;
    final String errorMessage;
    final String extra;

    ErrorPostRunnable(AbstractDownloadTask task, int errorCode, String errorMessage,
            String extra) {
        this.task = task;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extra = extra;
    }

    @Override
    public void run() {
        task.mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
        DownloadListener listener = task.downloadListener;
        listener.onError(task.mediaInfo, errorCode, errorMessage, extra);
    }
}
