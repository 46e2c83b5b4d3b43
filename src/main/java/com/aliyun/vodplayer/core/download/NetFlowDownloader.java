/*
 * Lists every downloadable rendition of a video. prepare() and prepareAsync() parse play-auth data
 * from the media request and send a config request, whose reply AutoModeListener handles. That
 * listener sets downloadMode and choosePriority and, unless the mode is "off", calls loadPlayer.
 * The player's PlayAuthPlayerListener fills mediaSource and playerSession on success and then
 * calls notifyResult. notifyResult builds and saves one media record per play info and passes them
 * to onInfoList, or reports ALIVC_ERR_DOWNLOAD_NO_MATCH when there are none. The autoStart flag
 * chosen by the entry point is carried through every step.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.config.model.DownloadConfigInfo;
import com.aliyun.vodplayer.core.download.auth.GetVideoConfigRequest;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.auth.info.PlayAuthInfo;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.MediaRequest;

import java.util.ArrayList;
import java.util.List;

public class NetFlowDownloader extends PlayerBase {
    com.aliyun.vodplayer.media.MediaInfo mediaSource;
    com.aliyun.vodplayer.core.QualityChooser playerSession;
    /**
     * Stays null until AutoModeListener stores the mode from the config reply.
     */
    String downloadMode = null;
    /**
     * AutoModeListener sets EncryptionNormal for "on-encryption" and "on-normal". For other modes
     * it keeps its current value, which is the default null unless it was set earlier, and that
     * value is passed to getPlayInfoList as is.
     */
    IQualityChooser.ChoosePriority choosePriority;
    private MediaRequest mediaRequest;

    NetFlowDownloader(Context context, MediaRequest mediaRequest) {
        super(context);
        this.mediaRequest = mediaRequest;
    }

    /**
     * prepare() passes autoStart false and prepareAsync() passes true. The flag then controls the
     * request's async setting and the player's auto-retry.
     */
    @Override
    public void prepare() {
        loadPlayAuth(false);
    }

    @Override
    public void prepareAsync() {
        loadPlayAuth(true);
    }

    private void loadPlayAuth(boolean autoStart) {
        PlayAuthInfo authInfo = PlayAuthInfo.fromMedia(mediaRequest);
        // If the auth data cannot be parsed, no request is sent, so the error carries an empty
        // request id.
        if (authInfo == null) {
            if (listener != null) {
                Context c = mContextWeak.get();
                AliyunErrorCode code = AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED;
                listener.onError(code.getCode(), code.getDescription(c), "");
            }
            return;
        }
        startRequest(authInfo, autoStart);
    }

    private void startRequest(PlayAuthInfo playAuthInfo, boolean autoStart) {
        GetVideoConfigRequest request = new GetVideoConfigRequest(mContextWeak.get(), playAuthInfo.getAuthInfo(),
                playAuthInfo.getAccessKeyId(), playAuthInfo.getAccessKeySecret(), playAuthInfo.getRegion(),
                playAuthInfo.getSecurityToken(), mediaRequest.getVid(), new AutoModeListener(this, autoStart));
        // The request's async mode follows autoStart, so prepare() and prepareAsync() differ here
        // as well.
        request.setAsync(autoStart);
        request.start2();
    }

    final void loadPlayer(boolean autoStart) {
        // A new player is created on each call. Only the listener keeps a reference to it, which
        // it uses to read the results.
        BasePlayer player = BasePlayer.create(mContextWeak.get(), mediaRequest);
        player.setListener(new PlayAuthPlayerListener(this, player));
        player.setAutoRetry(autoStart);
        player.requestPlayAuth();
    }

    /**
     * Null media records are skipped. A null or empty item list therefore ends in the no-match
     * error. For example, three play infos give three records in a single onInfoList call.
     */
    final void notifyResult(String requestId) {
        List<DownloadConfigInfo> list = buildNetFlowItems();
        List<AliyunDownloadMediaInfo> downloadMediaInfos = new ArrayList<AliyunDownloadMediaInfo>();
        if (list != null && !list.isEmpty()) {
            for (DownloadConfigInfo item : list) {
                AliyunDownloadMediaInfo info = item.getMediaInfo();
                if (info != null) {
                    downloadMediaInfos.add(info);
                }
            }
        }
        if (downloadMediaInfos.isEmpty()) {
            AliyunErrorCode code = AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_MATCH;
            listener.onError(code.getCode(),code.getDescription(mContextWeak.get()),requestId);
        } else {
            listener.onInfoList(downloadMediaInfos);
        }
    }

    private List<DownloadConfigInfo> buildNetFlowItems() {
        List<PlayInfo> list = playerSession.getPlayInfoList(choosePriority);
        if (list == null || list.isEmpty())
            return null;

        List<DownloadConfigInfo> items = new ArrayList<DownloadConfigInfo>();
        // Unlike DownloadPreparer, nothing is filtered here: every play info becomes an item, and
        // each one is saved through saveInfo as it is built.
        for (PlayInfo info : list) {
            String clientRand = playerSession.getClientRand();
            String serverRand = info.getRand();
            String encryptVid = info.getPlaintext();
            String temp = TBMPlayer.getKey(clientRand, serverRand, encryptVid);
            int status = TBMPlayer.getCircleCount(clientRand, serverRand, "");
            DownloadConfigInfo configInfo = new DownloadConfigInfo();
            configInfo.setDownloadStatus(status);
            configInfo.setKey(temp);
            configInfo.setDownloadUrl(info.getURL());
            AliyunDownloadMediaInfo mediaInfo = new AliyunDownloadMediaInfo();
            mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
            mediaInfo.setProgress(0);
            mediaInfo.setQuality(playerSession.getQuality(info));
            mediaInfo.setFormat(info.getFormat());
            mediaInfo.setDuration(info.getDuration());
            mediaInfo.setSize(info.getSize());
            mediaInfo.setEncrypted(info.isEncrypted() ? 1 : 0);
            mediaInfo.setCoverUrl(mediaSource.getCoverUrl());
            mediaInfo.setTitle(mediaSource.getTitle());
            mediaInfo.setVid(mediaSource.getVid());
            // The save path is set before saveInfo, so the stored record includes it.
            mediaInfo.setSavePath(DownloadUtil.buildFilePath(mediaInfo, mContextWeak.get()));
            VcPlayerLog.d("aa","downloadNetFlow ..title = "+mediaInfo.getTitle());
            DownloadUtil.saveInfo(mediaInfo, mContextWeak.get());
            configInfo.setMediaInfo(mediaInfo);
            items.add(configInfo);
        }
        return items;
    }

}
