/*
 * Receives the result of a NetFlowDownloader player's play-auth request. On success it copies the
 * player's media info and quality chooser into the owner, since notifyResult reads both, and then
 * calls notifyResult. Errors go to the owner's listener only when one is set.
 */
package com.aliyun.vodplayer.core.download;

import com.aliyun.vodplayer.core.playback.BasePlayer;

class PlayAuthPlayerListener implements BasePlayer.PlayerCallback {
    final NetFlowDownloader owner;
    final BasePlayer player;

    PlayAuthPlayerListener(NetFlowDownloader owner, BasePlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onSuccess(String requestId) {
        owner.mediaSource = player.getMediaInfo();
        owner.playerSession = player.getQualityChooser();
        owner.notifyResult(requestId);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        if (owner.listener != null) {
            owner.listener.onError(errorCode, errorMsg, requestId);
        }
    }
}
