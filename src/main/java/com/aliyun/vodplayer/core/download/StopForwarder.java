/*
 * Tells the listener about a stop without changing status; besides the engine registration,
 * stopDownloadMedia calls it with a null url, which is ignored, and sets the status itself.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;

class StopForwarder implements DownloadController.UrlListener {
    final AbstractDownloadTask task;

    StopForwarder(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onStop(String url) {
        AliyunDownloadMediaInfo mediaInfo = task.mediaInfo;

        if (mediaInfo != null) {
            DownloadListener listener = task.downloadListener;
            listener.onStop(mediaInfo);
        }

    }

}
