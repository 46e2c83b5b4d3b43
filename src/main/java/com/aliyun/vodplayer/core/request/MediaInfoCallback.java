/*
 * Receives the result of the stream-list request started by PlayerSourceRequest.requestMediaInfo,
 * stores it on the owner and then tells the given listener. The response is saved as the owner's
 * mediaListInfo and stamped with the owner's current clientRand before the listener runs, so the
 * listener can already read the quality list and client random. Errors are logged and passed
 * through with their code, message and request id.
 */
package com.aliyun.vodplayer.core.request;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoResponse;

class MediaInfoCallback implements BaseRequest.Callback {
        final PlayerSourceRequest owner;
        final BasePlayer.PlayerCallback listener;

        MediaInfoCallback(final PlayerSourceRequest owner, final BasePlayer.PlayerCallback listener){
            this.owner = owner;
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object result, String url) {
            // The result must be a stream PlayInfoResponse; any other type throws
            // ClassCastException here.
            onMediaInfoLoaded((PlayInfoResponse) result, url);
        }

        public void onMediaInfoLoaded(PlayInfoResponse mediaListInfo, String url) {
            VcPlayerLog.e(PlayerSourceRequest.TAG, "MediaInfoRequest onSuccess : mediaListInfo = " + mediaListInfo);
            owner.mediaListInfo = mediaListInfo;
            owner.mediaListInfo.setClientRand(owner.clientRand);

            if (listener != null) {
                listener.onSuccess(url);
            }
        }

        @Override
        public void onError(int code, String msg, String requestId) {
            VcPlayerLog.e(PlayerSourceRequest.TAG, "MediaInfoRequest fail : code = " + code + ", msg = " + msg);
            if (listener != null) {
                listener.onError(code, msg, requestId);
            }
        }
    }
