/*
 * Receives raw downloader events as Messages on the given Looper's thread and routes them to
 * DownloadController. Only message type 19 is acted on: its arg1 selects progress (24), info (26)
 * or error (25) handling, and arg2 plus the obj text are passed along. All other combinations are
 * only logged.
 */
package com.aliyun.vodplayer.core.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alivc.player.VcPlayerLog;

/**
 * 将底层下载消息分发给DownloadController的Handler
 */
class DownloadMessageHandler extends Handler {
    final DownloadController manager;

    DownloadMessageHandler(DownloadController manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        int arg0 = msg.arg1;
        int arg1 = msg.arg2;
        // String concatenation turns a null obj into the text "null" rather than a null reference,
        // so the handlers always get a non-null string.
        String customData = "" + msg.obj;
        VcPlayerLog.w(DownloadController.TAG, "底层返回出来的消息消息：: what = " + what + " , arg0 = " + arg0 + " , arg1 = " + arg1 + "，" + " customData = " + customData);
        switch (what) {
            // 下载过程事件
            case 19:
                switch (arg0) {
                    case 24:
                        manager.handleDownloadProgress(arg1, customData);
                        break;
                    case 26:
                        manager.dispatchInfo(arg1, customData);
                        break;
                    case 25:
                        manager.handleDownloadError(arg1, customData);
                        break;

                    default:
                        VcPlayerLog.w(DownloadController.TAG, "没有处理的底层状态消息：: what = " + what + " , arg0 = " + arg0 + " , arg1 = " + arg1);
                }
                break;

            default:
                VcPlayerLog.w(DownloadController.TAG, "没有处理的底层消息：: what = " + what + " , arg0 = " + arg0 + " , arg1 = " + arg1);
        }
    }
}
