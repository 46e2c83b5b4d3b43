/*
 * Resolves the download source from a PlayAuth credential in three steps. The provider's
 * MediaRequest is parsed into a PlayAuthInfo. A GetVideoConfigRequest then fetches the download
 * switch, which ModeCallback handles. Finally a DownloadUrlFlow picks the quality and builds the
 * source, which QualityChooserCallback hands to the listener. Each step checks wantStop before
 * creating its request, and cancelPending stops whichever requests exist.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.core.auth.info.PlayAuthInfo;
import com.aliyun.vodplayer.core.download.auth.GetVideoConfigRequest;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadManager;
import com.aliyun.vodplayer.media.MediaRequest;
import com.aliyun.vodplayer.downloader.PlayAuthProvider;

public class PlayAuthDownloadTask extends AbstractDownloadTask {

    private static final String TAG = "v";
    /**
     * Kept after startWithListener because the config request and the quality flow both read its
     * vid and data.
     */
    private MediaRequest mediaAuth;
    GetVideoConfigRequest authTask = null;
    DownloadUrlFlow qualityTask = null;

    String downloadMode;
    IQualityChooser.ChoosePriority choosePriority;
    TaskListener listener;

    public PlayAuthDownloadTask(AliyunDownloadMediaInfo info, Context context) {
        super(info, context);
    }

    @Override
    void startWithListener(TaskListener listener) {
        this.listener = listener;
        PlayAuthProvider playAuthProvider = DownloadManager.getInstance(mContextWeak.get()).getPlayAuthProvider();
        // A missing provider is reported with the same PlayAuth parse error as an unparseable
        // credential.
        if (playAuthProvider == null) {
            postError(AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getCode(),
                    AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getDescription(mContextWeak.get()), "");
            return;
        }

        mediaAuth = playAuthProvider.getPlayAuth(mediaInfo.getVid(), mediaInfo.getQuality(), mediaInfo.getFormat(), mediaInfo.getTitle(), mediaInfo.getEncrypted() == 1 ? true : false);

        PlayAuthInfo playAuthInfo = PlayAuthInfo.fromMedia(mediaAuth);

        if (playAuthInfo == null) {
            // PlayAuth parse failed.
            postError(AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getCode(),
                    AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getDescription(mContextWeak.get()), "");
            return;
        }

        startAuthTask(playAuthInfo);
    }

    @Override
    void cancelPending() {
        if (authTask != null) {
            authTask.stop();
        }
        if (qualityTask != null) {
            qualityTask.stop();
        }

    }

    private void startAuthTask(PlayAuthInfo playAuthInfo) {
        if (wantStop)
            return;
        // Req
        authTask = new GetVideoConfigRequest(mContextWeak.get(), playAuthInfo.getAuthInfo(),
                playAuthInfo.getAccessKeyId(), playAuthInfo.getAccessKeySecret(), playAuthInfo.getRegion(), playAuthInfo.getSecurityToken(), mediaAuth.getVid(), new ModeCallback(this));
        authTask.setAsync(false);
        authTask.start2();
    }

    /**
     * Called by ModeCallback once the switch allows downloading; the check keeps a stop that came
     * during the switch request from starting the quality flow.
     */
    final void startQualityChooser(IQualityChooser.ChoosePriority choosePriority) {
        if (wantStop) {
            return;
        }
        qualityTask = new DownloadUrlFlow(mContextWeak.get(), mediaAuth, choosePriority);
        qualityTask.setListener(new QualityChooserCallback(this));
        qualityTask.prepare();

    }

}
