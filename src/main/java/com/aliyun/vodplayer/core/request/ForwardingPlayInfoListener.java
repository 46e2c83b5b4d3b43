/*
 * Final stage of the two-request chain in PlayerSourceRequest: once media info has loaded, success
 * and error go unchanged to the owner's innerCallback and are dropped while that callback is null.
 */
package com.aliyun.vodplayer.core.request;

import com.aliyun.vodplayer.core.playback.BasePlayer;

class ForwardingPlayInfoListener implements BasePlayer.PlayerCallback {
        final PlayerSourceRequest owner;


        ForwardingPlayInfoListener(final PlayerSourceRequest owner){
            this.owner = owner;
        }

        @Override
        public void onSuccess(String s){
            if (owner.innerCallback != null) {
                owner.innerCallback.onSuccess(s);
            }
        }


        @Override
        public void onError(int code, String vid, String status){
            if (owner.innerCallback != null) {
                owner.innerCallback.onError(code, vid, status);
            }
        }
    }
