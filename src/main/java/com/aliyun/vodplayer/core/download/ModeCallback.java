/*
 * Stores the returned download switch as the owner's downloadMode, which QualityChooserCallback
 * later hands on with the source. A switch of off fails the task with the no-permission error.
 * on-encryption and on-normal set the priority to EncryptionNormal. Any other value keeps the
 * owner's current priority, and quality selection then starts.
 */
package com.aliyun.vodplayer.core.download;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.BaseRequest;
import com.aliyun.vodplayer.core.config.model.DownloadSwitchResponse;
import com.aliyun.vodplayer.core.quality.IQualityChooser;

class ModeCallback implements BaseRequest.Callback<DownloadSwitchResponse> {

    final PlayAuthDownloadTask owner;
    ModeCallback(PlayAuthDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DownloadSwitchResponse downloadSwitchResponse, String requestId) {
        onDownloadMode(downloadSwitchResponse, requestId);
    }

    public void onDownloadMode(DownloadSwitchResponse downloadSwitchResponse, String requestId) {
        owner.downloadMode = downloadSwitchResponse.getDownloadSwitch();
        VcPlayerLog.d("downloadMode", " downloadMode = " + owner.downloadMode);
        if (owner.downloadMode.equals("off")) {
            // 停止下载，没有权限
            owner.postError(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getDescription(owner.mContextWeak.get()), requestId);
            return;
        } else if (owner.downloadMode.equals("on-encryption")
                || owner.downloadMode.equals("on-normal")) {
            owner.choosePriority = IQualityChooser.ChoosePriority.EncryptionNormal;
        }
        owner.startQualityChooser(owner.choosePriority);
    }

    /**
     * A failed switch request goes straight to postError with its request id, and downloadMode
     * stays unset.
     */
    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        owner.postError(errorCode, errorMsg, requestId);
    }

}
