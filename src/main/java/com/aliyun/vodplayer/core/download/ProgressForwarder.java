/*
 * Stored progress only rises, but the listener always gets the raw percentage; for example, with
 * 60 stored, a report of 55 keeps 60 in mediaInfo while the listener is told 55.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;

class ProgressForwarder implements DownloadController.ProgressListener {

    final AbstractDownloadTask task;

    ProgressForwarder(AbstractDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(String url, int percentage) {
        AliyunDownloadMediaInfo mediaInfo = task.mediaInfo;

        if (mediaInfo != null) {
            int oldPercentage = mediaInfo.getProgress();
            if (percentage > oldPercentage) {
                mediaInfo.setProgress(percentage);
            }
            DownloadListener listener = task.downloadListener;
            listener.onProgress(mediaInfo, percentage);
        }
    }


}
