/*
 * Prepares download entries for a MediaConfig source in two stages. startPrepare creates a
 * BasePlayer and requests play authorization; on success, NetFlowAuthCallback stores the media
 * info and quality chooser here and calls deliverDownloadInfo. That method builds and saves one
 * entry per selected play info, then reports either the list or a no-match error to the listener.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.config.model.DownloadConfigInfo;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过MediaConfig获取下载信息的流程
 */
public class NetFlowDownloadPlayer extends PlayerBase {
    private static final String TAG = "ao";
    /**
     * Both this field and playSource stay null until NetFlowAuthCallback succeeds, and
     * buildDownloadInfos reads both.
     */
    com.aliyun.vodplayer.media.MediaInfo mediaInfo;
    com.aliyun.vodplayer.core.QualityChooser playSource;
    private com.aliyun.vodplayer.media.MediaConfig mediaSource;

    NetFlowDownloadPlayer(Context context, com.aliyun.vodplayer.media.MediaConfig mediaSource) {
        super(context);
        this.mediaSource = mediaSource;
    }

    @Override
    public void prepare() {
        startPrepare(false);
    }

    @Override
    public void prepareAsync() {
        startPrepare(true);
    }

    /**
     * The flag only sets BasePlayer's auto retry: it is true from prepareAsync and false from
     * prepare.
     */
    private void startPrepare(boolean auto) {
        final BasePlayer basePlayer = BasePlayer.create(mContextWeak.get(), mediaSource);
        basePlayer.setListener(new NetFlowAuthCallback(this, basePlayer));
        basePlayer.setAutoRetry(auto);
        basePlayer.requestPlayAuth();
    }

    /**
     * Reports the ALIVC_ERR_DOWNLOAD_NO_MATCH error when no entry carries media info, including
     * when buildDownloadInfos returns null; otherwise it passes the collected list on.
     */
    final void deliverDownloadInfo(String vid) {
        List<DownloadConfigInfo> downloadInfos = buildDownloadInfos();
        List<AliyunDownloadMediaInfo> downloadMediaInfos = new ArrayList<>();
        if (downloadInfos != null && !downloadInfos.isEmpty()) {
            for (DownloadConfigInfo info : downloadInfos) {
                AliyunDownloadMediaInfo mediaInfo = info.getMediaInfo();
                if (mediaInfo != null) {
                    downloadMediaInfos.add(mediaInfo);
                }
            }
        }

        if (downloadMediaInfos.isEmpty()) {
            listener.onError(
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_MATCH.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_MATCH.getDescription(mContextWeak.get()),
                    vid);
        } else {
            listener.onInfoList(downloadMediaInfos);
        }
    }

    /**
     * 根据播放信息构造下载的信息对象
     *
     */
    private List<DownloadConfigInfo> buildDownloadInfos() {
        // Only play infos chosen under the EncryptionNormal priority become entries; a null or
        // empty result makes this method return null.
        List<PlayInfo> playInfoList = playSource.getPlayInfoList(IQualityChooser.ChoosePriority.EncryptionNormal);
        if (playInfoList == null || playInfoList.isEmpty()) {
            return null;
        }

        List<DownloadConfigInfo> infos = new ArrayList<>();

        for (PlayInfo playInfo : playInfoList) {
            String rand = playInfo.getRand();
            String domain = playInfo.getPlaintext();

            String clientRand = playSource.getClientRand();
            String downloadUrl = playInfo.getURL();
            // TBMPlayer derives the key from the client rand, this play info's rand and its
            // plaintext field, and derives the status value from the two rands.
            String key = TBMPlayer.getKey(clientRand, rand, domain);
            int downloadStatus = TBMPlayer.getCircleCount(clientRand, rand, "");

            DownloadConfigInfo downloadConfigInfo = new DownloadConfigInfo();
            downloadConfigInfo.setDownloadStatus(downloadStatus);
            downloadConfigInfo.setKey(key);
            downloadConfigInfo.setDownloadUrl(downloadUrl);

            // Each entry starts in Prepare at progress 0. Its stream fields come from the play
            // info, while cover, title and vid come from the shared media info.
            AliyunDownloadMediaInfo downloadInfo = new AliyunDownloadMediaInfo();
            downloadInfo.setStatus(AliyunDownloadMediaInfo.Status.Prepare); // 初始状态
            downloadInfo.setProgress(0);
            downloadInfo.setQuality(playSource.getQuality(playInfo));
            downloadInfo.setFormat(playInfo.getFormat());
            downloadInfo.setDuration(playInfo.getDuration());
            downloadInfo.setSize(playInfo.getSize());
            downloadInfo.setEncrypted(playInfo.isEncrypted() ? 1 : 0);
            downloadInfo.setCoverUrl(mediaInfo.getCoverUrl());
            downloadInfo.setTitle(mediaInfo.getTitle());
            downloadInfo.setVid(mediaInfo.getVid());

            // The save path is built from the fields set above, so they must be set first; the
            // info is then saved through DownloadUtil before being attached.
            String aliDownloadDir = DownloadUtil.buildFilePath(downloadInfo, mContextWeak.get());
            downloadInfo.setSavePath(aliDownloadDir);
            VcPlayerLog.d("aa", "downloadNetFlow ..title = " + downloadInfo.getTitle());
            // 保存下载信息
            DownloadUtil.saveInfo(downloadInfo, mContextWeak.get());

            downloadConfigInfo.setMediaInfo(downloadInfo);
            infos.add(downloadConfigInfo);
        }
        return infos;
    }
}
