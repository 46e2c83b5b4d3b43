/*
 * Saves each engine index update as the media's download index, which startDownloadFinally passes
 * to the engine on a later resume, and reports it to the listener.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;

class ByteCountForwarder implements DownloadController.IndexListener {
    final AbstractDownloadTask task;

    ByteCountForwarder(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onIndexUpdate(String url, int byteCount) {
        AliyunDownloadMediaInfo mediaInfo = task.mediaInfo;

        if (mediaInfo != null) {
            mediaInfo.setDownloadIndex(byteCount);
            DownloadListener listener = task.downloadListener;
            listener.onIndexUpdate(mediaInfo, byteCount);
        }
    }

}
