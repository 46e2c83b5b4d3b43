/*
 * Forwards an index update for a uid, logged as an m3u8 index, to the DownloadController's
 * indexListener. When that listener is null, the update is only logged.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;

class M3u8IndexListener implements DownloadController.IndexListener {
    final DownloadController manager;

    M3u8IndexListener(DownloadController manager) {
        this.manager = manager;
    }

    @Override
    public void onIndexUpdate(String uid, int index) {
        VcPlayerLog.d(DownloadController.TAG, "innerOnDownloadM3u8IndexUpdateListener , url = " + uid + "  , index = " + index);
        if (manager.indexListener != null) {
            manager.indexListener.onIndexUpdate(uid, index);
        }
    }
}
