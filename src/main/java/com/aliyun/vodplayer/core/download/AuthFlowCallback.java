/*
 * Relays the outcome of PlayAuthPlayer's inner preparation flow to the owner's listener. On
 * success it passes the media info list, and on failure the code, message and vid, logging each
 * under the owner's tag first.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.List;

class AuthFlowCallback implements MediaListListener {
    final PlayAuthPlayer owner;

    AuthFlowCallback(PlayAuthPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onInfoList(List<AliyunDownloadMediaInfo> downloadMediaInfos) {
        VcPlayerLog.d(PlayAuthPlayer.TAG, "authFlow onSuccess:  ");
        // The owner's listener may be unset; the result is then only logged.
        if (owner.listener != null) {
            owner.listener.onInfoList(downloadMediaInfos);
        }
    }

    @Override
    public void onError(int code, String msg, String vid) {
        VcPlayerLog.d(PlayAuthPlayer.TAG, "authFlow onFail: code = " + code);
        if (owner.listener != null) {
            owner.listener.onError(code, msg, vid);
        }
    }
}
