/*
 * Forwards the start of a download for a uid to the DownloadController's statusListener after
 * logging it. The event is dropped when that listener is null.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;

class DownloadStartListener implements DownloadController.StatusListener {
    final DownloadController manager;

    DownloadStartListener(DownloadController manager) {
        this.manager = manager;
    }

    @Override
    public void onStart(String uid) {
        VcPlayerLog.d(DownloadController.TAG, "innerDownloadStartListener , url = " + uid);
        if (manager.statusListener != null) {
            manager.statusListener.onStart(uid);
        }
    }
}
