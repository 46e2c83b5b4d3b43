package com.aliyun.vodplayer.core.listener;

import com.alivc.player.MediaPlayer;

/**
 * Relays player info codes to the core's mInfoListener, passing code and extra unchanged.
 */
class InfoForwarder implements MediaPlayer.MediaPlayerInfoListener{
    final VodPlayerCore vodPlayerCore;

    InfoForwarder(VodPlayerCore vodPlayerCore) {
        this.vodPlayerCore = vodPlayerCore;
    }

    @Override
    public void onInfo(int code, int extra) {

        if (vodPlayerCore.mInfoListener != null ) {
            vodPlayerCore.mInfoListener.onInfo(code, extra);
        }
    }
}
