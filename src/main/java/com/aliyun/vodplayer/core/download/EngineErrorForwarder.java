/*
 * Turns an engine error into a stats error event, an Error status and a listener call. The
 * listener's last argument is the task's extraInfo, the request id from the latest postError, not
 * data from this engine error.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadListener;
import com.aliyun.vodplayer.event.DownloadStatsReporter;

class EngineErrorForwarder implements DownloadController.ErrorListener {

    final AbstractDownloadTask task;

    EngineErrorForwarder(AbstractDownloadTask task) {
        this.task = task;
    }

    /**
     * Unlike postError, this is not posted to the main thread and does not check wantStop, so an
     * engine error after a stop still reaches the listener.
     */
    @Override
    public void onError(String url, int code, String msg) {
        DownloadStatsReporter.DownloadErrorInfo errorInfo = new DownloadStatsReporter.DownloadErrorInfo();
        errorInfo.error_code = code;
        errorInfo.error_msg = msg;

        DownloadStatsReporter.sendErrorEvent(errorInfo, task.eventParam);

        AliyunDownloadMediaInfo mediaInfo = task.mediaInfo;
        if (mediaInfo != null) {
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Error);
            DownloadListener listener = task.downloadListener;
            listener.onError(mediaInfo, code, msg, task.extraInfo);
        }
    }

}
