package com.aliyun.vodplayer.core.listener;

import com.alivc.player.MediaPlayer;
import com.alivc.player.VcPlayerLog;

/**
 * Relays the player's prepared event to the core's mPreparedListener.onPrepared(); the event is
 * dropped when no listener is set.
 */
class PreparedForwarder implements MediaPlayer.MediaPlayerPreparedListener{
    final VodPlayerCore vodPlayerCore;

    PreparedForwarder(VodPlayerCore vodPlayerCore) {
        this.vodPlayerCore = vodPlayerCore;
    }

    @Override
    public void onPrepared() {
        VcPlayerLog.e("lfj0115", "AVM prepared =====");
        if (this.vodPlayerCore.mPreparedListener != null) {
            this.vodPlayerCore.mPreparedListener.onPrepared();
        }

    }
}
