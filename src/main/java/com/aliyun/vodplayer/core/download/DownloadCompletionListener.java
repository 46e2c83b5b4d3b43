/*
 * Forwards a download completion for a uid to the DownloadController's configListener after
 * logging it; when that listener is null, nothing is delivered.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;

class DownloadCompletionListener implements DownloadController.ConfigListener {
    final DownloadController manager;

    DownloadCompletionListener(DownloadController manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(String uid) {
        VcPlayerLog.d(DownloadController.TAG, "innerDownloadCompletionListener , url = " + uid);
        if (manager.configListener != null) {
            manager.configListener.onCompletion(uid);
        }
    }
}
