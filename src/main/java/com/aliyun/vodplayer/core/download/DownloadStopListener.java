/*
 * Forwards a stopped download's uid to the DownloadController's urlListener after logging it. It
 * does nothing further when that listener is null.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;

class DownloadStopListener implements DownloadController.UrlListener {
    final DownloadController manager;

    DownloadStopListener(DownloadController manager) {
        this.manager = manager;
    }

    @Override
    public void onStop(String uid) {
        VcPlayerLog.d(DownloadController.TAG, "innerDownloadStopListener , url = " + uid);
        if (manager.urlListener != null) {
            manager.urlListener.onStop(uid);
        }
    }
}
