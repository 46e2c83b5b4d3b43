/*
 * Resolves a URL source into playable media through two asynchronous requests. requestPlayAuth
 * fetches play auth info, which VideoPlayInfoCallback stores in playInfo; PlayInfoListener then
 * calls loadMediaInfo. That request uses the region, keys, token, domain and video id from
 * playInfo, plus a fresh client random, to fetch the stream list. MediaInfoCallback stores the
 * result as mediaListInfo, and ForwardingPlayInfoListener reports success to innerCallback. An
 * error at either stage goes to innerCallback instead. The getters return null or defaults until
 * the matching request has succeeded.
 */
package com.aliyun.vodplayer.core.request;

import android.content.Context;

import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.core.playinfo.GetPlayInfoTask;
import com.aliyun.vodplayer.core.playinfo.model.PlayAuthInfo;
import com.aliyun.vodplayer.core.playinfo.model.PlayInfoResponse;
import com.aliyun.vodplayer.core.playinfo.model.VideoInfo2;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoList;
import com.aliyun.vodplayer.core.quality.IQualityChooser;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.UrlSource;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 在播放器里把原始的 url 和 vid 换成视频信息.
 *
 */
public class PlayerSourceRequest extends BasePlayer {
    static final String TAG = "a";

    /**
     * A weak reference does not keep the Context alive, so get() may return null, and that null is
     * passed straight to the tasks.
     */
    private WeakReference<Context> mContextWeak;

    private UrlSource mediaConfig;


    public PlayerSourceRequest(Context context, UrlSource mediaConfig) {
        mContextWeak = new WeakReference<Context>(context);
        this.mediaConfig = mediaConfig;
    }

    @Override
    public boolean isReady(){
        // Requires a non-null mediaConfig, unlike hasSource and getQuality, which check for null.
        return mediaConfig.isReady();
    }

    @Override
    public void requestPlayAuth(){
        requestPlayInfo(mContextWeak.get(), new PlayInfoListener(this));
    }

    @Override
    public void stopInner(){
        // Only the media-info task is held in player, so this stops nothing before
        // requestMediaInfo has run.
        if (player != null) {
            player.stop();
        }
    }

    // 内部获取媒体信息(最终清晰度列表)
    final void loadMediaInfo() {
        requestMediaInfo(mContextWeak.get(), new ForwardingPlayInfoListener(this));
    }

    @Override
    protected boolean hasSource() {
        return mediaConfig != null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        // 视频信息
        MediaInfo info = new MediaInfo();
        PlayInfoList playInfoList = getMediaListInfo();
        if (playInfoList != null) {
            List<PlayInfo> playInfos = playInfoList.getPlayInfos();
            int duration = 0;
            if (playInfos != null) {
                // Quality names come from a Saas-mode chooser with an empty client random; one
                // quality and its size are added for each PlayInfo.
                QualityChooser chooser = new QualityChooser(playInfoList, "",IQualityChooser.InfoFrom.Saas);
                for (PlayInfo playInfo: playInfos) {
                    String quality = chooser.getQuality(playInfo);
                    VcPlayerLog.d(TAG, "quality = " + quality);
                    info.addQuality(quality, playInfo.getSize());
                    // Duration is overwritten on each pass, so the last entry wins: entries of 120
                    // and 121 give 121. A null list leaves 0, and without any list info
                    // setDuration is not called.
                    duration = playInfo.getDuration();
                }
            }
            info.setDuration(duration);
        }

        // Title, status, id and cover come from the play-auth response, not the stream list, so
        // they are filled after the first request alone.
        VideoInfo2 videoMeta = getVideoMeta();
        if (videoMeta != null) {
            info.setTitle(videoMeta.getTitle());
            info.setStatus(videoMeta.getStatus());
            info.setVideoId(videoMeta.getVideoId());
            info.setCoverUrl(videoMeta.getCoverUrl());
        }
        return info;
    }

    @Override
    public QualityChooser getQualityChooser() {
        PlayInfoList playInfoList = getMediaListInfo();
        String clientRand2 = getClientRand();
        VcPlayerLog.w("dev1022","getQualityChooser = otherFlow");
        // Uses the client random stored with the media info, which is the value current when that
        // response arrived; both may be null before it loads.
        return new QualityChooser(playInfoList, clientRand2);
    }

    protected String getClientRand() {
        if (mediaListInfo != null) {
            return mediaListInfo.getClientRand();
        }
        return null;
    }

    @Override
    public String getQuality() {
        if (mediaConfig != null) {
            return mediaConfig.getQuality();
        }
        return null;
    }

    /**
     * Starts from mediaConfig's id, or an empty string without a config; once play info with video
     * info is present, that id replaces it. requestMediaInfo sends this value.
     */
    public String getVideoId2() {
        String videoId = "";
        if (mediaConfig != null) {
            videoId = mediaConfig.getVideoId();
        }
        if (playInfo != null) {
            VideoInfo2 videoMeta = getVideoMeta();
            if (videoMeta != null) {
                videoId = videoMeta.getVideoId();
            }
        }

        return videoId;
    }

    @Override
    public String getVideoId() {
        VideoInfo2 videoMeta = getVideoMeta();
        if (videoMeta != null) {
            return videoMeta.getVideoId();
        }
        return null;
    }

    protected String getRegion() {
        // Like the other credential getters below, this returns null until the play-auth request
        // has stored playInfo.
        PlayAuthInfo playAuthInfo = getPlayAuthInfo();
        if (playAuthInfo != null) {
            return playAuthInfo.getRegion();
        }
        return null;
    }

    protected String getAccessKeyId() {
        PlayAuthInfo playAuthInfo = getPlayAuthInfo();
        if (playAuthInfo != null) {
            return playAuthInfo.getAccessKeyId();
        }
        return null;
    }

    protected String getAccessKeySecret() {
        PlayAuthInfo playAuthInfo = getPlayAuthInfo();
        if (playAuthInfo != null) {
            return playAuthInfo.getAccessKeySecret();
        }
        return null;
    }

    protected String getAuthInfo() {
        PlayAuthInfo playAuthInfo = getPlayAuthInfo();
        if (playAuthInfo != null) {
            return playAuthInfo.getAuthInfo();
        }
        return null;
    }

    protected String getSecurityToken() {
        PlayAuthInfo playAuthInfo = getPlayAuthInfo();
        if (playAuthInfo != null) {
            return playAuthInfo.getSecurityToken();
        }
        return null;
    }

    protected String getPlayDomain() {
        PlayAuthInfo playAuthInfo = getPlayAuthInfo();
        if (playAuthInfo != null) {
            return playAuthInfo.getPlayDomain();
        }
        return null;
    }

    private PlayAuthInfo getPlayAuthInfo() {
        if (playInfo != null) {
            return playInfo.getPlayInfo();
        }
        return null;
    }

    private VideoInfo2 getVideoMeta() {
        if (playInfo != null) {
            return playInfo.getVideoInfo();
        }
        return null;
    }

    protected PlayInfoList getMediaListInfo() {
        if (mediaListInfo != null) {
            return mediaListInfo.getPlayInfoList();
        }
        return null;
    }

    // 内部获取播放限制：包括播放信息接口
    protected void requestPlayInfo(Context context, final PlayerCallback listener) {
        // Once stopped, no task starts; the listener gets onError with code -1 and empty strings,
        // which PlayInfoListener passes on to innerCallback.
        if (stopped) {
            VcPlayerLog.e(TAG, "VideoPlayInfoRequest fail : stop..");
            if (listener != null) {
                listener.onError(-1, "", "");
            }
            return;
        }
        GetPlayInfoTask getPlayInfoTask = new GetPlayInfoTask(context, mediaConfig, new VideoPlayInfoCallback(this,listener));
        getPlayInfoTask.setAsync(isAutoRetry());
        getPlayInfoTask.start2();
    }

    // 内部获取播放信息：结合限制信息，内部获取播放信息接口
    protected void requestMediaInfo(Context context, final PlayerCallback listener) {
        String region = getRegion();
        String accessKeyId = getAccessKeyId();
        String accessKeySecret = getAccessKeySecret();
        String authInfo = getAuthInfo();
        String securityToken = getSecurityToken();
        String playDomain = getPlayDomain();
        String videoId = getVideoId2();

        // A new client random is made for each media-info request, and only its encrypted form is
        // sent. The plain value stays in clientRand, which MediaInfoCallback attaches to the
        // response.
        clientRand = TBMPlayer.getClientRand();
        String encryptRand = TBMPlayer.getEncryptRand(clientRand);

        com.aliyun.vodplayer.core.player.stream.GetPlayInfoTask getPlayInfoTask = new com.aliyun.vodplayer.core.player.stream.GetPlayInfoTask(context, region, videoId, authInfo, accessKeyId, accessKeySecret, securityToken, playDomain, encryptRand, new MediaInfoCallback(this, listener));
        // Kept so stopInner can stop this request; each call replaces the previous task reference.
        player = getPlayInfoTask;
        getPlayInfoTask.setAsync(isAutoRetry());
        getPlayInfoTask.start2();
    }

    /**
     * Package-private so VideoPlayInfoCallback can set it; null until the play-auth request
     * succeeds.
     */
    PlayInfoResponse playInfo;

    protected String clientRand;
    /**
     * Set by MediaInfoCallback and null until the media-info request succeeds; every stream-list
     * getter checks for that.
     */
    protected com.aliyun.vodplayer.core.player.stream.info.PlayInfoResponse mediaListInfo;
    private com.aliyun.vodplayer.core.player.stream.GetPlayInfoTask player = null;

}
