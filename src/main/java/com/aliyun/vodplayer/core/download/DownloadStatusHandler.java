package com.aliyun.vodplayer.core.download;

import android.os.Message;

import com.alivc.player.downloader.IDownloadHandler;

/**
 * 将底层下载器的状态转发到DownloadController的Handler
 */
class DownloadStatusHandler implements IDownloadHandler {
    final DownloadController manager;

    DownloadStatusHandler(DownloadController manager) {
        this.manager = manager;
    }

    /**
     * 把状态封装为Message发送给Handler
     *
     * @param type     event type
     * @param status   status
     * @param index    sub status
     * @param infoJson customData
     * @return 0
     */
    @Override
    public int onStatus(int type, int status, int index, String infoJson) {
        Message msg = manager.handler.obtainMessage(type, status, index,
                infoJson);
        manager.handler.sendMessage(msg);
        return 0;
    }
}
