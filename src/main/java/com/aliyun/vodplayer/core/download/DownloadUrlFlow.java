/*
 * Resolves the download source for one MediaRequest. prepare checks that auth info can be parsed
 * from the request, then requestDownloadMediaInfo creates a BasePlayer flow and asks it for play
 * auth; its DownloadUrlFlowCallback fills mediaItem and videoInfoProvider and calls onUrlResolved.
 * buildDownloadItem picks the first play source matching the requested format, encryption and
 * quality, derives the key, saves a media record and returns the config passed to the listener's
 * onPrepared, or null, which leads to a NO_MATCH error. stop can cut the chain short at any point.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.config.model.DownloadConfigInfo;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.auth.info.PlayAuthInfo;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.MediaRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class DownloadUrlFlow {

    /**
     * Volatile so a stop() call made on another thread is seen by requestDownloadMediaInfo.
     */
    private volatile boolean wantStop = false;
    /**
     * This and mediaItem stay null until DownloadUrlFlowCallback.onSuccess assigns them from
     * playAuthFlow, which happens before onUrlResolved reads them.
     */
    QualityChooser videoInfoProvider;
    PrepareListener listener;
    MediaInfo mediaItem;
    private WeakReference<Context> mContextWeak;
    private MediaRequest mediaSourceInfo;
    BasePlayer playAuthFlow = null;
    private IQualityChooser.ChoosePriority choosePriority;

    public interface PrepareListener {
        void onPrepared(DownloadConfigInfo downloadConfigInfo);

        void onError(int errorCode, String errorMsg, String vid);
    }

    public DownloadUrlFlow(Context context, MediaRequest mediaRequest, IQualityChooser.ChoosePriority priority) {
        this.mContextWeak = new WeakReference<>(context.getApplicationContext());
        this.mediaSourceInfo = mediaRequest;
        this.choosePriority = priority;
    }

    public void setListener(PrepareListener listener) {
        this.listener = listener;
    }


    /**
     * If the flag is set before playAuthFlow exists, requestDownloadMediaInfo reports error -1
     * instead of creating it; after that, the running flow is stopped directly.
     */
    public void stop() {
        wantStop = true;
        VcPlayerLog.e("lfj0417_2", "GetDownloadItemUrlFlowPlayAuth  stop().... baseFlow =  " + playAuthFlow);

        if (playAuthFlow != null) {
            playAuthFlow.stop();
        }
    }

    public void prepare() {
        PlayAuthInfo authInfo = PlayAuthInfo.fromMedia(this.mediaSourceInfo);
        // A request without parsable auth info fails with PLAYAUTH_PARSE_FAILED and an empty vid;
        // with no listener, the failure goes unreported.
        if (authInfo == null) {
            if (listener != null) {
                Context context = this.mContextWeak.get();
                listener.onError(AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getCode(), AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getDescription(context), "");
            }
            return;
        }

        requestDownloadMediaInfo();
    }


    private void requestDownloadMediaInfo() {


        VcPlayerLog.e("lfj0417_2", "GetDownloadItemUrlFlowPlayAuth  requestDownloadMediaInfo().... wantStop =  " + wantStop);
        if (wantStop) {
            if (listener != null) {
                listener.onError(-1, "", "");
            }
            VcPlayerLog.e("lfj0417_2", "GetDownloadItemUrlFlowPlayAuth  requestDownloadMediaInfo().... return ");
            return;
        }

        playAuthFlow = BasePlayer.create(mContextWeak.get(), mediaSourceInfo);
        playAuthFlow.setListener(new DownloadUrlFlowCallback(this));

        playAuthFlow.setAutoRetry(false);
        playAuthFlow.requestPlayAuth();
    }

    /**
     * Calls listener without a null check, so setListener must have been called before prepare.
     */
    final void onUrlResolved(String vid) {


        DownloadConfigInfo item = buildDownloadItem();
        if (item == null) {

            listener.onError(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_MATCH.getCode(), AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_MATCH.getDescription(mContextWeak.get()), vid);

        } else {

            listener.onPrepared(item);
        }
    }

    private DownloadConfigInfo buildDownloadItem() {

        // Candidates are requested from the quality chooser with the priority given at
        // construction; null or empty means no match.
        List<PlayInfo> sources = videoInfoProvider.getPlayInfoList(choosePriority);
        if (sources == null || sources.isEmpty()) {
            return null;
        }

        // The first source that passes all three filters wins: for a request of format mp4,
        // encrypt 1 and quality Q, an unencrypted mp4 source is skipped and the next encrypted mp4
        // source of definition Q is used.
        for (PlayInfo source : sources) {
            if (!source.getFormat().equals(mediaSourceInfo.getFormat())) {
                continue;
            }

            if (source.isEncrypted() != (mediaSourceInfo.getEncrypt() == 1)) {
                continue;
            }

            if (!source.getDefinition().equals(mediaSourceInfo.getQuality())) {
                continue;
            }

            String rand = source.getRand();
            String keyPlain = source.getPlaintext();
            String clientRand = videoInfoProvider.getClientRand();

            // Both values are derived from the client rand and the source's rand; only the key
            // also takes the source plaintext.
            String key = TBMPlayer.getKey(clientRand, rand, keyPlain);
            int circleCount = TBMPlayer.getCircleCount(clientRand, rand, "");


            DownloadConfigInfo downloadConfigInfo = new DownloadConfigInfo();

            downloadConfigInfo.setDownloadStatus(circleCount);
            downloadConfigInfo.setKey(key);
            downloadConfigInfo.setDownloadUrl(source.getURL());

            AliyunDownloadMediaInfo mediaInfo = new AliyunDownloadMediaInfo();
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
            mediaInfo.setProgress(0);
            // Quality comes from the chooser's mapping of the matched source rather than from the
            // request string.
            mediaInfo.setQuality(videoInfoProvider.getQuality(source));
            mediaInfo.setFormat(source.getFormat());
            mediaInfo.setDuration(source.getDuration());
            mediaInfo.setSize(source.getSize());
            mediaInfo.setEncrypted(source.isEncrypted() ? 1 : 0);
            mediaInfo.setCoverUrl(mediaItem.getCoverUrl());
            mediaInfo.setTitle(mediaItem.getTitle());
            mediaInfo.setVid(mediaItem.getVid());

            // The save path depends on the vid, quality and format set above, and the record is
            // saved in the download directory before the config is returned.
            mediaInfo.setSavePath(DownloadUtil.buildFilePath(mediaInfo, this.mContextWeak.get()));
            DownloadUtil.saveInfo(mediaInfo, this.mContextWeak.get());
            downloadConfigInfo.setMediaInfo(mediaInfo);

            return downloadConfigInfo;
        }

        return null;
    }
}
