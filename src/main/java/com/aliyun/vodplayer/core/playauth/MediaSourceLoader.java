/*
 * Plays a downloaded media source in two network stages. requestPlayAuth first fetches a play-auth
 * string using the source's video id and credentials. PlayAuthCallback stores that string in
 * playAuth, and SourceLoadCallback then calls loadSource. loadSource builds a MediaRequest from
 * playAuth, the quality and the video id, creates a second BasePlayer for it and starts that
 * player; its results reach innerCallback through ChainedLoadCallback and ForwardingLoadCallback.
 * An error in either stage also ends at innerCallback.
 */
package com.aliyun.vodplayer.core.playauth;

import android.content.Context;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.playback.BasePlayer;
import com.aliyun.vodplayer.media.DownloadMediaResult;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.MediaRequest;

import java.lang.ref.WeakReference;

public class MediaSourceLoader extends BasePlayer {

    static final String TAG = "b";
    private PlayAuthRequest playAuthRequest = null;
    private DownloadMediaResult source;
    /**
     * Null until the second stage starts, so getMediaInfo, getVideoId and getQualityChooser return
     * null before then.
     */
    private BasePlayer playerLoader;
    /**
     * Package-private so PlayAuthCallback can write it; it must be set before loadSource, which
     * copies it into the MediaRequest.
     */
    String playAuth;
    private WeakReference<Context> mContextWeak;

    public MediaSourceLoader(Context context, DownloadMediaResult source) {
        mContextWeak = new WeakReference<>(context);
        this.source = source;
    }

    @Override
    public boolean isReady() {
        return source != null ? source.isReady() : false;
    }

    @Override
    public void requestPlayAuth() {
        requestPlayAuth(mContextWeak.get(), new SourceLoadCallback(this));
    }

    @Override
    protected void stopInner() {
        // Stops whichever stage has been reached; either field is still null if its stage has not
        // started.
        if (playAuthRequest != null) {
            playAuthRequest.stop();
        }
        if (this.playerLoader != null) {
            this.playerLoader.stop();
        }
    }

    final void loadSource() {
        loadMedia(mContextWeak.get(), new ForwardingLoadCallback(this));
    }


    /**
     * 使用获取到的PlayAuth加载视频源
     */
    private void loadMedia(Context context, PlayerCallback callback) {
        // The stopped flag is checked before each stage, so a stop between stages ends the chain
        // with code -1 and empty message and request id.
        if (this.stopped) {
            VcPlayerLog.e(TAG, " fail : stop..");
            if (callback != null) {
                callback.onError(-1, "", "");
            }
            return;
        }

        MediaRequest.MediaSourceInfoBuilder mediaInfoBuilder = new MediaRequest.MediaSourceInfoBuilder();
        mediaInfoBuilder.setReady(isReady());
        mediaInfoBuilder.setPlayAuth(playAuth);
        mediaInfoBuilder.setQuality(getQuality());
        mediaInfoBuilder.setVid(source.getVid());

        MediaRequest request = mediaInfoBuilder.build();
        // Assigned before requestPlayAuth is called on it, so that stopInner can reach the new
        // player while it loads.
        playerLoader = BasePlayer.create(mContextWeak.get(), request);
        playerLoader.setListener(new ChainedLoadCallback(this, callback));
        playerLoader.requestPlayAuth();
    }

    /**
     * 请求点播服务接口，获取PlayAuth
     */
    private void requestPlayAuth(Context context, final PlayerCallback callback) {
        if (this.stopped) {
            VcPlayerLog.e(TAG, " fail : stop..");
            if (callback != null) {
                callback.onError(-1, "", "");
            }
            return;
        }

        // source must be non-null here; only isReady, getQuality and hasSource guard against null.
        String videoId = source.getVid();
        String accessKeyId = source.getAccessKeyId();
        String accessKeySecret = source.getAccessKeySecret();
        String securityToken = source.getSecurityToken();
        PlayAuthRequest request = new PlayAuthRequest(mContextWeak.get(), videoId, accessKeyId, accessKeySecret,
                securityToken, new PlayAuthCallback(this, callback));
        // Kept so that stopInner can stop the request while it runs.
        playAuthRequest = request;
        // Async mode follows isAutoRetry(); when it is false, the request and both of its
        // callbacks run on the calling thread before start2 returns.
        request.setAsync(isAutoRetry());
        request.start2();
    }

    @Override
    public String getQuality() {
        return this.source != null ? this.source.getQuality() : null;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return this.playerLoader != null ? this.playerLoader.getMediaInfo() : null;
    }

    @Override
    public String getVideoId() {
        return this.playerLoader != null ? this.playerLoader.getVideoId() : null;
    }

    @Override
    public QualityChooser getQualityChooser() {
        return this.playerLoader != null ? this.playerLoader.getQualityChooser() : null;
    }

    @Override
    protected boolean hasSource() {
        return source != null;
    }
}
