/*
 * Receives the result of a BasePlayer's play-auth request on behalf of NetFlowDownloadPlayer.
 */
package com.aliyun.vodplayer.core.download;

class NetFlowAuthCallback implements com.aliyun.vodplayer.core.playback.BasePlayer.PlayerCallback {

    final NetFlowDownloadPlayer owner;
    final com.aliyun.vodplayer.core.playback.BasePlayer loader;

    NetFlowAuthCallback(NetFlowDownloadPlayer owner, com.aliyun.vodplayer.core.playback.BasePlayer loader) {
        this.owner = owner;
        this.loader = loader;
    }

    @Override
    public void onSuccess(String vid) {
        // The media info and quality chooser must be stored on the owner before
        // deliverDownloadInfo runs, because building the download list reads both.
        owner.mediaInfo = loader.getMediaInfo();
        owner.playSource = loader.getQualityChooser();
        owner.deliverDownloadInfo(vid);
    }

    @Override
    public void onError(int code, String msg, String vid) {
        if (owner.listener != null) {
            owner.listener.onError(code, msg, vid);
        }
    }
}
