/*
 * Prepares a single download that matches a requested media entry. prepare() creates a player from
 * the media config, turns off its auto-retry and requests play authorization, and
 * PreparerPlayerListener receives the outcome. On success that listener fills mediaSource and
 * playerSession and calls notifyPrepared. notifyPrepared looks for the first play info whose
 * format, encryption flag and quality equal the request's, then builds and saves a download record
 * for it and passes it to onPrepared. When nothing matches, it reports
 * ALIVC_ERR_DOWNLOAD_NO_MATCH. notifyPrepared calls the listener directly, so setListener is
 * expected before prepare().
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.TBMPlayer;
import com.aliyun.vodplayer.core.config.model.DownloadConfigInfo;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.MediaConfig;

import java.lang.ref.WeakReference;
import java.util.List;

public class DownloadPreparer {
    /**
     * Application context taken in the constructor. It is used to create the player, to build
     * error text and to build and save file paths.
     */
    private WeakReference<Context> mContextWeak;
    private volatile boolean stopped = false;
    PrepareListener listener;
    /**
     * mediaSource and playerSession are null until PreparerPlayerListener.onSuccess assigns them,
     * and findMatchingItem reads both.
     */
    com.aliyun.vodplayer.media.MediaInfo mediaSource;
    private MediaConfig mediaConfig;
    com.aliyun.vodplayer.core.QualityChooser playerSession;
    private IQualityChooser.ChoosePriority choosePriority;
    com.aliyun.vodplayer.core.playback.BasePlayer player;
    /**
     * The requested entry. Its format, its encrypted value (1 means encrypted) and its quality are
     * the match criteria.
     */
    private AliyunDownloadMediaInfo mediaInfo;

    public DownloadPreparer(Context context, MediaConfig mediaConfig, AliyunDownloadMediaInfo mediaInfo) {
        this.mContextWeak = new WeakReference<Context>(context.getApplicationContext());
        this.mediaConfig = mediaConfig;
        this.choosePriority = IQualityChooser.ChoosePriority.EncryptionNormal;
        this.mediaInfo = mediaInfo;
    }

    public void setListener(PrepareListener listener) {
        this.listener = listener;
    }

    /**
     * Before prepare() there is no player, so only the flag is set.
     */
    public void stop() {
        stopped = true;
        if (player != null)
            player.stop();
    }

    public void prepare() {
        // Each call creates a new player and replaces the previous reference, which stop() and the
        // listener then use.
        player = BasePlayer.create(mContextWeak.get(), mediaConfig);
        player.setListener(new PreparerPlayerListener(this));
        // Auto-retry is always off here. NetFlowDownloader instead passes its autoStart flag.
        player.setAutoRetry(false);
        player.requestPlayAuth();
    }

    final void notifyPrepared(String requestId) {
        DownloadConfigInfo item = findMatchingItem();
        if (item == null) {
            AliyunErrorCode code = AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_MATCH;
            listener.onError(code.getCode(), code.getDescription(mContextWeak.get()), requestId);
        } else {
            listener.onPrepared(item);
        }
    }

    // Picks the play info whose format, encryption and quality match the requested download.
    private DownloadConfigInfo findMatchingItem() {
        // A null or empty list yields null, which notifyPrepared reports as
        // ALIVC_ERR_DOWNLOAD_NO_MATCH.
        List<PlayInfo> list = playerSession.getPlayInfoList(choosePriority);
        if (list == null || list.isEmpty())
            return null;
        // The list order decides the result: the first entry that passes all three checks is
        // returned.
        for (PlayInfo info2 : list) {
            if (info2.getFormat().equals(mediaInfo.getFormat())) {
                // Only an encrypted value of exactly 1 counts as encrypted. For example, a request
                // with 1 matches only play info where isEncrypted() is true, and a request with 0
                // or 2 matches only unencrypted entries.
                if (info2.isEncrypted() == (mediaInfo.getEncrypted() == 1 ? true : false)) {
                    if (playerSession.getQuality(info2).equals(mediaInfo.getQuality())) {
                        String clientRand = playerSession.getClientRand();
                        String serverRand = info2.getRand();
                        String encryptVid = info2.getPlaintext();
                        // The key uses both random values and the play info's plaintext. The
                        // status call uses the two random values with an empty third argument.
                        String temp = TBMPlayer.getKey(clientRand, serverRand, encryptVid);
                        int status = TBMPlayer.getCircleCount(clientRand, serverRand, "");
                        DownloadConfigInfo configInfo = new DownloadConfigInfo();
                        configInfo.setDownloadStatus(status);
                        configInfo.setKey(temp);
                        configInfo.setDownloadUrl(info2.getURL());
                        configInfo.setAuthInfo(info2.getDownloadType());
                        configInfo.setDownloadType(info2.getEncryptionType());
                        // This local shadows the requested mediaInfo field. The returned record is
                        // built fresh from the play info and mediaSource, starting in Prepare with
                        // progress 0, and is not the caller's object.
                        AliyunDownloadMediaInfo mediaInfo = new AliyunDownloadMediaInfo();
                        mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
                        mediaInfo.setProgress(0);
                        mediaInfo.setQuality(playerSession.getQuality(info2));
                        mediaInfo.setFormat(info2.getFormat());
                        mediaInfo.setDuration(info2.getDuration());
                        mediaInfo.setSize(info2.getSize());
                        mediaInfo.setEncrypted(info2.isEncrypted() ? 1 : 0);
                        mediaInfo.setCoverUrl(mediaSource.getCoverUrl());
                        mediaInfo.setTitle(mediaSource.getTitle());
                        mediaInfo.setVid(mediaSource.getVid());
                        // The save path is set before saveInfo, so the stored record includes it.
                        String filePath = DownloadUtil.buildFilePath(mediaInfo, mContextWeak.get());
                        mediaInfo.setSavePath(filePath);
                        DownloadUtil.saveInfo(mediaInfo, mContextWeak.get());
                        configInfo.setMediaInfo(mediaInfo);
                        return configInfo;
                    }
                }
            }
        }
        return null;
    }

    public interface PrepareListener {
        void onError(int code, String msg, String requestId);

        void onPrepared(DownloadConfigInfo item);
    }
}
