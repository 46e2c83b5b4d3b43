/*
 * Marks the media Start and notifies the listener; stopDownloadMedia checks this status to decide
 * on stopping the engine, and startDownloadMedia will not resubmit a started task. The argument is
 * unused.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;

class StartForwarder implements DownloadController.StatusListener {

    final AbstractDownloadTask task;

    StartForwarder(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onStart(String vid) {
        AliyunDownloadMediaInfo mediaInfo = task.mediaInfo;

        if (mediaInfo != null) {
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Start);

            DownloadListener listener = task.downloadListener;
            listener.onStart(mediaInfo);
        }
    }

}
