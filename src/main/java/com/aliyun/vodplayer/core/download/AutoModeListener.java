/*
 * Handles the download-switch reply for a NetFlowDownloader. It stores the returned mode on the
 * owner and, when the mode is "off", reports a no-permission error and stops. For any other mode
 * it passes the mode to TBMPlayer and asks the owner to load a player, carrying on the autoStart
 * flag it was built with. Request failures go to the owner's listener unchanged.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.config.model.DownloadSwitchResponse;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.callback.BaseRequest;

class AutoModeListener implements BaseRequest.Callback<DownloadSwitchResponse> {
    final NetFlowDownloader owner;
    /**
     * True when the request came from prepareAsync(). loadPlayer uses it as the player's
     * auto-retry setting.
     */
    final boolean autoStart;

    AutoModeListener(NetFlowDownloader owner, boolean autoStart) {
        this.owner = owner;
        this.autoStart = autoStart;
    }

    @Override
    public void onSuccess(DownloadSwitchResponse data, String requestId) {
        onModeReceived(data, requestId);
    }

    public void onModeReceived(DownloadSwitchResponse result, String requestId) {
        owner.downloadMode = result.getDownloadSwitch();
        VcPlayerLog.d("downloadMode", " downloadMode = " + owner.downloadMode);
        // The "off" mode returns before setDownloadMode and loadPlayer, so no player is created.
        // The error is dropped if no listener is set.
        if (owner.downloadMode.equals("off")) {
            if (owner.listener != null) {
                Context c = owner.mContextWeak.get();
                AliyunErrorCode code = AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION;
                owner.listener.onError(code.getCode(), code.getDescription(c), requestId);
            }
            return;
        }
        // Both "on" modes select the EncryptionNormal priority. Any other mode that is not "off"
        // leaves choosePriority at its current value.
        if (owner.downloadMode.equals("on-encryption") || owner.downloadMode.equals("on-normal")) {
            owner.choosePriority = IQualityChooser.ChoosePriority.EncryptionNormal;
        }
        // The mode is handed to TBMPlayer before the player is created and authorized.
        TBMPlayer.setDownloadMode(owner.downloadMode);
        owner.loadPlayer(autoStart);
    }

    @Override
    public void onError(int code, String desc, String requestId) {
        if (owner.listener != null) {
            owner.listener.onError(code, desc, requestId);
        }
    }

}
