/*
 * Relays the DownloadUrlFlow outcome for PlayAuthDownloadTask: a ready source goes to the listener
 * with the mode ModeCallback stored, failures go to postError, and with no listener a ready source
 * is dropped.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.core.config.model.DownloadConfigInfo;

class QualityChooserCallback implements DownloadUrlFlow.PrepareListener {

    final PlayAuthDownloadTask owner;

    QualityChooserCallback(PlayAuthDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(DownloadConfigInfo config) {
        if (owner.listener != null) {
            owner.listener.onSourceReady(config, owner.downloadMode);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        owner.postError(errorCode, errorMsg, requestId);
    }

}
