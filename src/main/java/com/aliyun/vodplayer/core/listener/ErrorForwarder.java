package com.aliyun.vodplayer.core.listener;

import com.alivc.player.MediaPlayer;

/**
 * Relays player errors to the core's mErrorListener; errors are dropped when no listener is set.
 */
class ErrorForwarder implements MediaPlayer.MediaPlayerErrorListener {
    final VodPlayerCore vodPlayerCore;

    ErrorForwarder(VodPlayerCore vodPlayerCore) {
        this.vodPlayerCore = vodPlayerCore;
    }

    @Override
    public void onError(int errorCode,String msg) {

        if (vodPlayerCore.mErrorListener != null) {
            vodPlayerCore.mErrorListener.onError(errorCode,  errorCode ,msg);
        }
    }
}
