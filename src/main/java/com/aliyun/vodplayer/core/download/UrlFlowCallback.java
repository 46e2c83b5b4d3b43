/*
 * Hands DownloadUrlFlow's outcome back to the task: a prepared config goes to
 * itemListener.onSourceReady together with the recorded downloadMode, and errors go through
 * postError.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.core.config.model.DownloadConfigInfo;

class UrlFlowCallback implements DownloadUrlFlow.PrepareListener {
    final DownloadThreadItem downloadItem;

    UrlFlowCallback(DownloadThreadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    @Override
    public void onPrepared(DownloadConfigInfo configInfo) {
        // Without an itemListener, the prepared config is dropped.
        if (downloadItem.itemListener != null) {
            downloadItem.itemListener.onSourceReady(configInfo, downloadItem.downloadMode);
        }
    }


    @Override
    public void onError(int errorCode, String errorMsg, String vid) {
        downloadItem.postError(errorCode, errorMsg, vid);
    }
}
