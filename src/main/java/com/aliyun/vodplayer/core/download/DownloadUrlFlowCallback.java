/*
 * Bridges the BasePlayer auth flow back to DownloadUrlFlow: on success it copies the media info
 * and quality chooser onto the flow and resolves the URL, and errors go to the flow's listener if
 * one is set.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.core.playback.BasePlayer;

class DownloadUrlFlowCallback implements BasePlayer.PlayerCallback {
    final DownloadUrlFlow urlFlow;

    DownloadUrlFlowCallback(DownloadUrlFlow urlFlow) {
        this.urlFlow = urlFlow;
    }

    @Override
    public void onSuccess(String vid) {
        urlFlow.mediaItem = urlFlow.playAuthFlow.getMediaInfo();
        urlFlow.videoInfoProvider = urlFlow.playAuthFlow.getQualityChooser();


        urlFlow.onUrlResolved(vid);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String vid) {

        if (urlFlow.listener != null) {
            urlFlow.listener.onError(errorCode, errorMsg, vid);
        }
    }
}
