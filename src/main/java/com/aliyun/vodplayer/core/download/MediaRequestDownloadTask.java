/*
 * Resolves the download source from an app-supplied MediaConfig. The manager's provider returns a
 * config for the media's vid, quality, format, title and encryption. A DownloadPreparer then
 * prepares it and reports back through MediaRequestCallback, which uses the listener stored first.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadManager;
import com.aliyun.vodplayer.media.MediaConfig;

public class MediaRequestDownloadTask extends AbstractDownloadTask {
    private static final String TAG = "y";
    /**
     * Null until startRequestTask creates it; cancelPending checks for that.
     */
    DownloadPreparer requestTask = null;
    TaskListener listener;

    public MediaRequestDownloadTask(AliyunDownloadMediaInfo info, Context context) {
        super(info, context);
    }

    @Override
    void startWithListener(TaskListener listener) {
        this.listener = listener;
        VcPlayerLog.d(TAG, "run() vid = " + mediaInfo.getVid() + " , wantStop  = " + wantStop);

        // The encrypted flag is passed as true only when its value is 1. A null config fails the
        // task with a request error.
        MediaConfig mediaConfig = DownloadManager.getInstance(mContextWeak.get()).getMediaConfigProvider()
                .getMediaConfig(mediaInfo.getVid(), mediaInfo.getQuality(), mediaInfo.getFormat(), mediaInfo.getTitle(), mediaInfo.getEncrypted() == 1 ? true : false);
        if (mediaConfig == null) {
            postError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(),
                    AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(mContextWeak.get()),
                    "");
            return;
        }
        startRequestTask(mediaConfig);
    }

    @Override
    void cancelPending() {
        if (requestTask != null) {
            requestTask.stop();
        }

    }

    /**
     * A stop requested while the provider was answering ends the task here, before any preparer is
     * created.
     */
    private void startRequestTask(MediaConfig config) {
        if (wantStop) {
            return;
        }

        requestTask = new DownloadPreparer(mContextWeak.get(), config, mediaInfo);
        requestTask.setListener(new MediaRequestCallback(this));
        requestTask.prepare();
    }

}
