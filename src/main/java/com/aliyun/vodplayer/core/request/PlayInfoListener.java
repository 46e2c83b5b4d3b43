/*
 * First-stage listener: when play auth info loads, it starts the media-info request on the owner;
 * an error skips that step and goes straight to the owner's innerCallback if one is set.
 */
package com.aliyun.vodplayer.core.request;

import com.aliyun.vodplayer.core.playback.BasePlayer;

class PlayInfoListener implements BasePlayer.PlayerCallback {
    final PlayerSourceRequest owner;


    PlayInfoListener(final PlayerSourceRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s){
        owner.loadMediaInfo();
    }


    @Override
    public void onError(int code, String vid, String status){
        if (owner.innerCallback != null) {
            owner.innerCallback.onError(code, vid, status);
        }
    }
}
