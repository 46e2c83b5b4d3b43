/*
 * Chains the play-auth step to the next one: a parsed play auth makes the player request media
 * info, while an error goes to the player's innerCallback.
 */
package com.aliyun.vodplayer.core.playback.media;

import com.aliyun.vodplayer.core.playback.BasePlayer;

class MediaInfoStepCallback implements BasePlayer.PlayerCallback {
    final MediaListPlayer player;

    MediaInfoStepCallback(MediaListPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(String requestId) {
        player.requestMediaInfo();
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        if (player.innerCallback != null) {
            player.innerCallback.onError(code, msg, requestId);
        }
    }
}
