/*
 * Forwards download progress for a uid to the DownloadController's progressListener after logging
 * it, with the log labelling the value as kb/s. Nothing is sent when that listener is null.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;

class DownloadProgressListener implements DownloadController.ProgressListener {
    final DownloadController manager;

    DownloadProgressListener(DownloadController manager) {
        this.manager = manager;
    }

    @Override
    public void onProgress(String uid, int progress) {
        VcPlayerLog.d(DownloadController.TAG, "innerDownloadProgressListener , url = " + uid + " , progress = " + progress + "kb/s");
        if (manager.progressListener != null) {
            manager.progressListener.onProgress(uid, progress);
        }
    }
}
