/*
 * On engine completion this sends a completion event and sets the task's completed flag, which
 * deleteTask reports. It forces progress to 100 and status to Complete, then notifies the
 * listener. A Complete status makes startDownloadMedia refuse a restart.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;
import com.aliyun.vodplayer.event.DownloadStatsReporter;

class CompleteForwarder implements DownloadController.ConfigListener {

    final AbstractDownloadTask task;

    CompleteForwarder(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCompletion(String url) {
        DownloadStatsReporter.sendCompletionEvent(task.eventParam);
        task.completed = true;
        AliyunDownloadMediaInfo mediaInfo = task.mediaInfo;

        mediaInfo.setProgress(100);
        mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);

        DownloadListener listener = task.downloadListener;
        listener.onCompletion(mediaInfo);
    }
}
