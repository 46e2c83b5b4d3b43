/*
 * Maps the DownloadPreparer result for MediaRequestDownloadTask to a download mode: Encryption
 * becomes on-encryption and Normal becomes on-normal. Any other auth info, or a missing listener,
 * produces no callback, so the task neither starts nor reports an error.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.core.config.model.DownloadConfigInfo;

class MediaRequestCallback implements DownloadPreparer.PrepareListener {

    final MediaRequestDownloadTask owner;

    MediaRequestCallback(MediaRequestDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(DownloadConfigInfo config) {
        if (owner.listener != null) {
            String authInfo = config.getAuthInfo();
            if ("Encryption".equals(authInfo)) {
                owner.listener.onSourceReady(config, "on-encryption");
            } else if ("Normal".equals(authInfo)) {
                owner.listener.onSourceReady(config, "on-normal");
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        owner.postError(errorCode, errorMsg, requestId);
    }
}
