/*
 * Receives the download-switch response from the video-config request and decides whether the task
 * goes on to resolve media URLs or ends with a no-permission error. Request errors are passed to
 * the task's postError unchanged.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.core.config.model.DownloadSwitchResponse;
import com.aliyun.vodplayer.core.quality.IQualityChooser;

class DownloadModeCallback implements BaseRequest.Callback {
    final DownloadThreadItem downloadItem;

    DownloadModeCallback(DownloadThreadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    @Override
    public void onSuccess(Object data, String vid) {

        onDownloadModeReceived((DownloadSwitchResponse) data, vid);
    }

    public void onDownloadModeReceived(DownloadSwitchResponse response, String vid) {


        // Stored on the task so UrlFlowCallback can pass it along with the prepared source.
        downloadItem.downloadMode = response.getDownloadSwitch();
        VcPlayerLog.d("downloadMode", " downloadMode = " + downloadItem.downloadMode);

        // "off" ends the chain after posting the error; "on-encryption" and "on-normal" set
        // EncryptionNormal; any other value leaves choosePriority as it was before this call.
        if (downloadItem.downloadMode.equals("off")) {

            downloadItem.postError(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getCode(), AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getDescription(downloadItem.mContextWeak.get()), vid);
            return;
        } else if (downloadItem.downloadMode.equals("on-encryption") || downloadItem.downloadMode.equals("on-normal")) {

            // 设置URL选择偏好
            downloadItem.choosePriority = IQualityChooser.ChoosePriority.EncryptionNormal;
        }

        downloadItem.requestDownloadMediaInfo(downloadItem.choosePriority);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String vid) {
        downloadItem.postError(errorCode, errorMsg, vid);
    }
}
