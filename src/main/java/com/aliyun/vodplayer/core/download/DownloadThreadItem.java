/*
 * Prepares one download task through a chain of requests, each started from the previous step's
 * callback. startWithListener looks up the task's DownloadMediaResult and issues a
 * PlayAuthRequest; PlayAuthCallback builds mediaRequest and calls requestVideoConfig;
 * DownloadModeCallback records downloadMode and choosePriority and calls requestDownloadMediaInfo;
 * a DownloadUrlFlow then resolves the source, and UrlFlowCallback delivers it to
 * itemListener.onSourceReady. Each step first checks wantStop and, if it is set, reports error -1
 * with empty strings instead of continuing. cancelPending stops whichever of the three request
 * objects has been created so far.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.download.auth.GetVideoConfigRequest;
import com.aliyun.vodplayer.core.auth.info.PlayAuthInfo;
import com.aliyun.vodplayer.core.playauth.PlayAuthRequest;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadManager;
import com.aliyun.vodplayer.media.DownloadMediaResult;
import com.aliyun.vodplayer.media.MediaRequest;

public class DownloadThreadItem extends AbstractDownloadTask {
    final static String TAG = "aa";

    /**
     * Receives onSourceReady or onError; it may be null, so calls in this class check it first.
     */
    DownloadThreadItem.TaskListener itemListener;

    String downloadMode;
    /**
     * Built by PlayAuthCallback before it calls requestVideoConfig, which reads its vid; null
     * until then.
     */
    MediaRequest mediaRequest;
    /**
     * Set by DownloadModeCallback only for the "on-encryption" and "on-normal" modes; otherwise
     * whatever it already holds, null at first, is handed to DownloadUrlFlow.
     */
    IQualityChooser.ChoosePriority choosePriority;
    private PlayAuthRequest downloadRequest = null;
    private GetVideoConfigRequest videoConfigRequest = null;
    private DownloadUrlFlow urlFlow = null;

    public DownloadThreadItem(AliyunDownloadMediaInfo downloadMediaInfo,Context context) {
        super(downloadMediaInfo,context);
    }

    @Override
    void startWithListener(TaskListener listener) {

        this.itemListener = listener;

        VcPlayerLog.d(TAG, "run() vid = " + mediaInfo.getVid() + " , wantStop  = " + wantStop);

        VcPlayerLog.e("lfj0417_2", "DownloadThreadItem prepareDownloadInfoOnBackground()....111 wantStop = " + wantStop);
        // A task stopped before it starts never queries the result provider.
        if (wantStop) {
            VcPlayerLog.e(TAG, " fail : stop..");
            if (this.itemListener != null) {
                this.itemListener.onError(-1, "", "");
            }
            VcPlayerLog.e("lfj0417_2", "DownloadThreadItem prepareDownloadInfoOnBackground()....111 return  ");
            return;
        }


        // The encrypted flag becomes a boolean by comparison with 1, so any other value counts as
        // unencrypted.
        DownloadMediaResult result = DownloadManager.getInstance(mContextWeak.get()).getMediaResultProvider().getMediaResult(mediaInfo.getVid(), mediaInfo.getQuality(), mediaInfo.getFormat(), mediaInfo.getTitle(), mediaInfo.getEncrypted()==1);

        if(result == null){
            // A missing result ends the chain with a request error and an empty vid.
            postError(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(mContextWeak.get()), "");
            return;
        }


        VcPlayerLog.e("lfj0417_2", "DownloadThreadItem prepareDownloadInfoOnBackground().... wantStop = " + wantStop);
        // Checked again because a stop may arrive while the result lookup runs, and the auth
        // request should not start after it.
        if (wantStop) {
            VcPlayerLog.e(TAG, " fail : stop..");
            if (this.itemListener != null) {
                this.itemListener.onError(-1, "", "");
            }
            VcPlayerLog.e("lfj0417_2", "DownloadThreadItem prepareDownloadInfoOnBackground().... return  ");
            return;
        }

        // The callback keeps result so it can copy its title and vid into the MediaRequest it
        // builds.
        downloadRequest = new PlayAuthRequest(mContextWeak.get(), result.getVid(), result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), new PlayAuthCallback(this, result));

        // The non-async mode is set before start2() so that start2() runs with it.
        downloadRequest.setAsync(false);
        downloadRequest.start2();
    }

    /**
     * Each request object stays null until its step of the chain has run, so only the steps
     * already reached are stopped.
     */
    @Override
    void cancelPending() {
        if (downloadRequest != null) {
            VcPlayerLog.e("lfj0417_2", "DownloadThreadItem wantStop().... request.stop()");
            downloadRequest.stop();
        }

        if (videoConfigRequest != null) {
            VcPlayerLog.e("lfj0417_2", "DownloadThreadItem wantStop().... videoConfigRequest.stop()");
            videoConfigRequest.stop();
        }

        if (this.urlFlow != null) {
            VcPlayerLog.e("lfj0417_2", "DownloadThreadItem wantStop().... getDownloadItemUrlFlow.stop()");
            this.urlFlow.stop();
        }
    }

    void requestVideoConfig(PlayAuthInfo authInfo) {

        VcPlayerLog.e("lfj0417_2", "DownloadThreadItem requestVideoConfig().... wantStop = " + wantStop);
        if (wantStop) {
            if (this.itemListener != null) {
                this.itemListener.onError(-1, "", "");
            }
            VcPlayerLog.e("lfj0417_2", "DownloadThreadItem requestVideoConfig().... return！！！ ");
            return;
        }
        // Credentials and region come from the parsed auth info; the vid comes from mediaRequest,
        // which must already be set.
        videoConfigRequest = new GetVideoConfigRequest(mContextWeak.get(), authInfo.getAuthInfo(),
                authInfo.getAccessKeyId(), authInfo.getAccessKeySecret(), authInfo.getRegion(), authInfo.getSecurityToken(),
                mediaRequest.getVid(), new DownloadModeCallback(this));

        videoConfigRequest.setAsync(false);
        videoConfigRequest.start2();
    }

    final void requestDownloadMediaInfo(IQualityChooser.ChoosePriority priority) {
        VcPlayerLog.e("lfj0417_2", "DownloadThreadItem requestDownloadMediaInfo().... wantStop = " + wantStop);
        if (wantStop) {
            if (this.itemListener != null) {
                this.itemListener.onError(-1, "", "");
            }
            VcPlayerLog.e("lfj0417_2", "DownloadThreadItem requestDownloadMediaInfo().... return！！！ ");
            return;
        }

        // Kept in urlFlow so cancelPending can stop it while it resolves.
        urlFlow = new DownloadUrlFlow(mContextWeak.get(), mediaRequest, priority);
        urlFlow.setListener(new UrlFlowCallback(this));

        this.urlFlow.prepare();
    }
}
