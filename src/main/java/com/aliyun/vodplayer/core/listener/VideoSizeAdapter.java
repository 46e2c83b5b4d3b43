/*
 * Passes the native player's video size change, width and height unchanged, to VodPlayerCore's
 * size listener. The field is read on every callback, so setting it to null silences the event.
 */
package com.aliyun.vodplayer.core.listener;

import com.alivc.player.MediaPlayer;

/**
 * 监听器在播放器内部对外转发。
 * 在播放器内部实现这些接口，转发给调用方应用层。
 * 此处做一层接口的转发，是否转发给应用层，是应用层来决定的。
 */
class VideoSizeAdapter implements MediaPlayer.MediaPlayerVideoSizeChangeListener {
    final VodPlayerCore mPlayer;

    VideoSizeAdapter(VodPlayerCore player) {
        mPlayer = player;
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
        if (mPlayer.mVideoSizeListener != null) {
            mPlayer.mVideoSizeListener.onVideoSizeChanged(width, height);
        }
    }
}
