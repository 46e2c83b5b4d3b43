/*
 * Passes a download error for a uid, with its code and message, on to the DownloadController's
 * errorListener after logging all three. The event is dropped when no listener is set.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;

class DownloadErrorListener implements DownloadController.ErrorListener {
    final DownloadController manager;

    DownloadErrorListener(DownloadController manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String uid, int errorCode, String msg) {
        VcPlayerLog.d(DownloadController.TAG, "innerDownloadErrorListener , url = " + uid
                + ", code = " + errorCode + ", msg = " + msg);
        if (manager.errorListener != null) {
            manager.errorListener.onError(uid, errorCode, msg);
        }
    }
}
