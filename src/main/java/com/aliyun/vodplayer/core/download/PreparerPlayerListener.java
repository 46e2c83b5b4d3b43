/*
 * Receives a DownloadPreparer player's play-auth result. On success it reads through
 * preparer.player, which is the most recently created player, stores its media info and quality
 * chooser, and then calls notifyPrepared. Errors are forwarded only when a listener is set.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.core.playback.BasePlayer;

class PreparerPlayerListener implements BasePlayer.PlayerCallback {
    final DownloadPreparer preparer;

    PreparerPlayerListener(DownloadPreparer preparer) {
        this.preparer = preparer;
    }

    @Override
    public void onSuccess(String requestId) {
        preparer.mediaSource = preparer.player.getMediaInfo();
        preparer.playerSession = preparer.player.getQualityChooser();
        preparer.notifyPrepared(requestId);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        if (preparer.listener != null) {
            preparer.listener.onError(errorCode, errorMsg, requestId);
        }
    }
}
