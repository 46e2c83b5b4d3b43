/*
 * Fetches play info for the configured vid and exposes qualities, duration and metadata from it.
 * requestPlayAuth runs notifyReady with an InitCallback, which calls requestSource. loadSource
 * then starts a GetMediaInfoTask whose SourceCallback stores sourceInfo and notifies a
 * ForwardingCallback, which passes the result to innerCallback. An error at any step ends the
 * chain at innerCallback. Until success, sourceInfo is null, so getMediaInfo has no qualities or
 * duration.
 */
package com.aliyun.vodplayer.core.sourceflow;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.player.stream.GetMediaInfoTask;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoList;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoResponse;
import com.aliyun.vodplayer.core.playinfo.model.VideoInfo2;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.media.MediaConfig;
import com.aliyun.vodplayer.media.MediaInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 根据vid请求播放信息
 */
public class VidSourceFlow extends BasePlayer {
    /**
     * Latest media-info task; each loadSource overwrites it, so stopInner can only stop the most
     * recent one.
     */
    private GetMediaInfoTask sourceRequest = null;
    protected PlayInfoResponse sourceInfo;
    /**
     * Generated anew on each loadSource and copied into the loaded response by SourceCallback.
     */
    protected String clientRand;
    /**
     * Held weakly so the flow does not keep the Context alive; get() may yield null, which is
     * passed on as is.
     */
    private WeakReference<Context> mContextWeak;
    private MediaConfig playConfig;

    public VidSourceFlow(Context context, MediaConfig conf) {
        this.mContextWeak = new WeakReference<Context>(context);
        this.playConfig = conf;
    }

    @Override
    public boolean isReady() {
        return playConfig.isReady();
    }

    @Override
    public void requestPlayAuth() {
        // With the notifyReady below, success is reported synchronously, so the source request
        // begins within this same call.
        notifyReady(mContextWeak.get(), new InitCallback(this));
    }

    @Override
    protected void stopInner() {
        if (sourceRequest != null) {
            sourceRequest.stop();
        }
    }

    final void requestSource() {
        loadSource(mContextWeak.get(), new ForwardingCallback(this));
    }

    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public String getQuality() {

        if (playConfig != null) {
            return playConfig.getQuality();
        }

        return null;
    }

    @Override
    public MediaInfo getMediaInfo() {

        MediaInfo mediaInfo = new MediaInfo();

        PlayInfoList playInfoList = getSourceInfo();

        if (playInfoList != null) {

            List<PlayInfo> playInfos = playInfoList.getPlayInfos();

            // 时长取最后一个PlayInfo的
            int duration = 0;
            // For example, durations 10, 12 and 11 leave duration at 11; an empty list leaves 0,
            // while a null playInfoList never calls setDuration.
            if (playInfos != null) {

                // Built with an empty id, since only getQuality is used here.
                QualityChooser qualityChooser = new QualityChooser(playInfoList, "", IQualityChooser.InfoFrom.Mts);
                for (PlayInfo playInfo : playInfos) {
                    String quality = qualityChooser.getQuality(playInfo);

                    VcPlayerLog.d("VidSourceFlow", "quality = " + quality);

                    // Play infos the chooser names no quality for are left out of the quality list
                    // but still set the duration.
                    if (!TextUtils.isEmpty(quality)) {
                        mediaInfo.addQuality(quality, playInfo.getSize());
                    }
                    duration = playInfo.getDuration();
                }
            }
            mediaInfo.setDuration(duration);
        }

        // Title, status, id and cover come from the config, not from the loaded source.
        VideoInfo2 video = getVideoInfo();

        if (video != null) {
            mediaInfo.setTitle(video.getTitle());
            mediaInfo.setStatus(video.getStatus());
            mediaInfo.setVideoId(video.getVideoId());
            mediaInfo.setCoverUrl(video.getCoverUrl());
        }

        return mediaInfo;
    }

    @Override
    public QualityChooser getQualityChooser() {

        PlayInfoList playInfoList = getSourceInfo();
        String accId = getClientRand();
        VcPlayerLog.w("devtag", "getQualityChooser = VidSourceFlow");
        return new QualityChooser(playInfoList, accId, IQualityChooser.InfoFrom.Mts);

    }

    protected PlayInfoList getSourceInfo() {
        if (sourceInfo != null) {
            return sourceInfo.getPlayInfoList();
        } else {
            return null;
        }
    }

    private VideoInfo2 getVideoInfo() {
        return VideoInfo2.fromVideoItem(playConfig);
    }

    @Override
    protected boolean hasSource() {
        return playConfig != null;
    }

    protected String getClientRand() {
        if (sourceInfo != null) {
            return sourceInfo.getClientRand();
        } else {
            return null;
        }
    }

    /**
     * 不与服务端直接交互的初始化请求
     */
    protected void notifyReady(Context context, final PlayerCallback callback) {
        // Here it reports success immediately with an empty request id.
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    /**
     * 请求播放信息
     */
    protected void loadSource(final Context context, final PlayerCallback callback) {

        // A stopped flow fails with code -1, an empty message and an empty request id, and creates
        // no task.
        if (stopped) {
            VcPlayerLog.e("VidSourceFlow", " fail : stop..");
            if (callback != null) {
                callback.onError(-1, "", "");
            }
            return;
        }

        String vid = playConfig.getVid();

        String accessKeyId = playConfig.getAccessKeyId();

        String accessKeySecret = playConfig.getAccessKeySecret();

        String authInfo = playConfig.getAuthInfo();

        String securityToken = playConfig.getSecurityToken();

        String region = playConfig.getDomain();

        String regionId = playConfig.getRegionId();

        // Fresh per request; the runtime value sent with the task is derived from it, and
        // SourceCallback later stores it on the response.
        clientRand = TBMPlayer.getClientRand();

        String runtimeSec = TBMPlayer.getEncryptRand(clientRand);

        GetMediaInfoTask task = new GetMediaInfoTask(context, regionId, vid, authInfo, accessKeyId, accessKeySecret, securityToken, region, runtimeSec, null, new SourceCallback(this, callback));
        task.setAsync(isAutoRetry());
        // Stored before start2 so stopInner can reach the task once it has started.
        sourceRequest = task;
        task.start2();
    }


}
