package com.aliyun.vodplayer.core.listener;

import com.alivc.player.MediaPlayer;

/**
 * Relays the player's stopped event to the core's mStoppedListener, if one is set.
 */
class StoppedForwarder implements MediaPlayer.MediaPlayerStoppedListener {
    final VodPlayerCore vodPlayerCore;

    StoppedForwarder(VodPlayerCore vodPlayerCore) {
        this.vodPlayerCore = vodPlayerCore;
    }

    @Override
    public void onStopped() {
        if (vodPlayerCore.mStoppedListener != null) {
            vodPlayerCore.mStoppedListener.onStopped();
        }
    }
}
