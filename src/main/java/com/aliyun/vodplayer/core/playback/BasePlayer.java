/*
 * Base for the player-source flows. The static create overloads pick a subclass from the source
 * type, and each subclass loads what playback needs and reports through innerCallback.
 * innerCallback forwards to the listener set by setListener, but turns a success into an error
 * once stop has run. stop sets the shared stopped flag before calling the subclass's stopInner.
 */
package com.aliyun.vodplayer.core.playback;

import android.content.Context;

import com.aliyun.vodplayer.core.QualityChooser;
import com.aliyun.vodplayer.core.source2.OnDemandPlaySource;
import com.aliyun.vodplayer.core.playback.media.MediaListPlayer;
import com.aliyun.vodplayer.core.playauth.MediaSourceLoader;
import com.aliyun.vodplayer.core.request.PlayerSourceRequest;
import com.aliyun.vodplayer.core.source.OnDemandPlayer;
import com.aliyun.vodplayer.core.sourceflow.VidSourceFlow;
import com.aliyun.vodplayer.media.DownloadMediaResult;
import com.aliyun.vodplayer.media.LocalSource;
import com.aliyun.vodplayer.media.MediaConfig;
import com.aliyun.vodplayer.media.MediaInfo;
import com.aliyun.vodplayer.media.MediaRequest;
import com.aliyun.vodplayer.media.MediaSource;
import com.aliyun.vodplayer.media.UrlSource;

public abstract class BasePlayer {

    private static final String TAG = "a";
    public static final boolean DEBUG = true;

    public interface PlayerCallback {
        void onSuccess(String requestId);

        /**
         * @param code :错误码,参照com.alivc.player.AliyunErrorCode
         * @param messge  错误信息
         * @param requestId  失败后对应的requestId
         */
        void onError(int code, String messge, String requestId);
    }
    PlayerCallback listener;

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    public static BasePlayer create(Context activity, UrlSource source) {
        return new PlayerSourceRequest(activity, source);
    }

    public static BasePlayer create(Context activity, MediaRequest source) {
        return new MediaListPlayer(activity, source);
    }

    public static BasePlayer create(Context activity, MediaSource source) {
        return new OnDemandPlayer(activity, source);
    }

    public static BasePlayer create(Context activity, MediaConfig config) {
        return new VidSourceFlow(activity, config);
    }

    public static BasePlayer create(Context activity, DownloadMediaResult result) {
        return new MediaSourceLoader(activity, result);
    }

    public static BasePlayer create(Context activity, LocalSource localSource) {
        return new OnDemandPlaySource(localSource);
    }

    /**
     * One forwarder per instance. MediaListPlayer reports here rather than to listener directly,
     * so a success that arrives after stop becomes an error.
     */
    public PlayerCallback innerCallback = new PlayerCallbackForwarder(this);

    /**
     * Null-safe: a null player counts as inactive, as does one without a source.
     */
    public static boolean isActive(BasePlayer obj) {
        return obj != null && obj.hasSource();
    }

    protected abstract boolean hasSource();

    public abstract boolean isReady();

    public abstract void requestPlayAuth();

    public abstract QualityChooser getQualityChooser();

    public abstract String getVideoId();
    public abstract String getQuality();
    public abstract MediaInfo getMediaInfo();

    protected BasePlayer() {
    }

    /**
     * Volatile, so the write in stop is seen by reads on other threads.
     */
    protected volatile boolean stopped = false;

    /**
     * The flag is set before stopInner, so any callback fired while stopping already sees stopped
     * as true.
     */
    public void stop() {
        stopped = true;
        stopInner();
    }

    protected abstract void stopInner();

    /**
     * Defaults to true; MediaListPlayer passes it to setAsync on its play-info task.
     */
    private boolean autoRetry = true;
    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

}
