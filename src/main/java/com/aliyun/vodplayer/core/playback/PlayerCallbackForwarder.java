/*
 * Wraps a player's listener. Errors pass straight through, and a success that arrives after stop
 * is reported as error code -1 with a null message. With no listener set, both events are dropped.
 */
package com.aliyun.vodplayer.core.playback;

class PlayerCallbackForwarder implements BasePlayer.PlayerCallback {
    final BasePlayer player;

    PlayerCallbackForwarder(BasePlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(String requestId) {
        if (player.listener != null) {
            if(player.stopped) {
                player.listener.onError(-1, null, "");
            } else {
                player.listener.onSuccess(requestId);
            }
        }

    }

    @Override
    public void onError(int code, String msg, String requestId) {
        if (player.listener != null) {
            player.listener.onError(code, msg, requestId);
        }
    }
}
