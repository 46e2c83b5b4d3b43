/*
 * Handles the play-auth result for a DownloadThreadItem: the returned token is combined with the
 * looked-up DownloadMediaResult and the task's own media info into a MediaRequest, which is stored
 * on the task before the video-config step starts. Request errors go to the task's postError
 * unchanged.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.core.auth.info.PlayAuthInfo;
import com.aliyun.vodplayer.media.DownloadMediaResult;
import com.aliyun.vodplayer.media.MediaRequest;

class PlayAuthCallback implements BaseRequest.Callback {
    final DownloadThreadItem downloadItem;
    final DownloadMediaResult mediaItem;

    PlayAuthCallback(DownloadThreadItem downloadItem, DownloadMediaResult mediaItem) {
        this.downloadItem = downloadItem;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onSuccess(Object data, String vid) {

        buildMediaInfo((String) data, vid);
    }

    /**
     * Title and vid come from the lookup result, and quality, format and encryption from the
     * task's mediaInfo; the data from onSuccess is cast to String and used as the play auth.
     */
    public void buildMediaInfo(String accessToken, String vid) {


        MediaRequest.MediaSourceInfoBuilder builer = new MediaRequest.MediaSourceInfoBuilder();

        builer.setTitle(mediaItem.getTitle());
        builer.setPlayAuth(accessToken);
        builer.setQuality(downloadItem.mediaInfo.getQuality());
        builer.setVid(mediaItem.getVid());
        builer.setFormat(downloadItem.mediaInfo.getFormat());
        builer.setEncrypt(downloadItem.mediaInfo.getEncrypted());

        downloadItem.mediaRequest = builer.build();

        PlayAuthInfo authInfo = PlayAuthInfo.fromMedia(downloadItem.mediaRequest);

        // If auth info cannot be parsed from the new request, the chain ends with a request error
        // and an empty vid.
        if (authInfo == null) {
            downloadItem.postError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(downloadItem.mContextWeak.get()), "");

            return;
        }

        downloadItem.requestVideoConfig(authInfo);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String vid) {
        VcPlayerLog.e(DownloadThreadItem.TAG, "lfj0408 , line 109 .....");
        downloadItem.postError(errorCode, errorMsg, vid);
    }


}
