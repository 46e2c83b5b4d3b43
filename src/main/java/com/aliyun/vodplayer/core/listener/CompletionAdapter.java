/*
 * Forwards the native player's playback-completed callback to the completion listener currently
 * stored on VodPlayerCore, and does nothing when none is set.
 */
package com.aliyun.vodplayer.core.listener;

import com.alivc.player.MediaPlayer;

class CompletionAdapter implements MediaPlayer.MediaPlayerCompletedListener {
    final VodPlayerCore mPlayer;

    CompletionAdapter(VodPlayerCore player) {
        mPlayer = player;
    }

    @Override
    public void onCompleted() {
        if (mPlayer.mCompletionListener != null) {
            mPlayer.mCompletionListener.onCompletion();
        }
    }
}
