/*
 * Relays the native player's seek-completed callback to VodPlayerCore's seek-complete listener.
 * The field is read when the callback fires, so a listener set after registration still receives
 * it.
 */
package com.aliyun.vodplayer.core.listener;

import com.alivc.player.MediaPlayer;

class SeekCompleteAdapter implements MediaPlayer.MediaPlayerSeekCompleteListener {
    final VodPlayerCore mPlayer;

    SeekCompleteAdapter(VodPlayerCore player) {
        mPlayer = player;
    }

    @Override
    public void onSeekCompleted() {
        if (mPlayer.mSeekCompleteListener != null) {
            mPlayer.mSeekCompleteListener.onSeekComplete();
        }
    }
}
