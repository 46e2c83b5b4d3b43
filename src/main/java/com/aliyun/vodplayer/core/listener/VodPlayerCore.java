/*
 * Wraps one AliVcMediaPlayer that the first prepareAsync creates lazily and release destroys, and
 * keeps settings made before then in fields. initMediaPlayer replays the surface, tags, cache,
 * loop, mirror, rotation, scaling and native-log settings onto each new player, while volume,
 * speed, timeout and similar calls are dropped while no player exists. Native callbacks reach the
 * app through adapters that read this class's listener fields at callback time. The expected order
 * is setDataSource, optional setSurface and settings, prepareAsync, then start; release clears
 * most listeners and the player, so a later prepareAsync builds a fresh one.
 */
package com.aliyun.vodplayer.core.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Surface;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.AliyunErrorCode;
import com.alivc.player.MediaPlayer;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放器核心。
 * 封装各种set接口、封装mediaPlayer未初始化、销毁时的调用
 */
public class VodPlayerCore {

    private static final String TAG = "a";

    // 播放器使用的Context
    private Context mContext = null;
    /**
     * Null until innerPrepare calls initMediaPlayer, and null again after destroyPlayer, which is
     * why nearly every method tests it first.
     */
    private AliVcMediaPlayer mMediaPlayer = null;
    /**
     * Decoder argument handed unchanged to every prepare call; no method here assigns it.
     */
    private int mDefaultDecoder = 1;
    /**
     * setDataSource fills the URL, key and circle count, and only innerPrepare reads them, so a
     * source change takes effect on the next prepareAsync.
     */
    private String mUrl = null;
    private String mKey = null;
    /**
     * Starts at the same value that setDataSource uses for unencrypted sources.
     */
    private int mCircleCount = 10;
    /** 播放组件使用的Surface */
    private Surface mSurface = null;
    // 播放的位置
    private int mSeekPosition = 0;
    // 是否使用下载直播流功能
    private boolean mPlayingCacheEnabled = false;
    /**
     * These cache settings are buffered only when setPlayingCache runs with no player;
     * initMediaPlayer sends them only when the enabled flag is true.
     */
    private String mCacheDir = null;
    private int mCacheDuration = 0;     // 缓存时长
    private long cacheSize = 0;

    // 是否循环播放
    private boolean mCirclePlay = false;

    // 事件上报公共参数
    AlivcEventPublicParam mPublicParam = null;

    // 视频宽高变化监听
    IAliyunVodPlayer.OnVideoSizeChangedListener mVideoSizeListener = null;
    // 播放器准备完成监听
    IAliyunVodPlayer.OnPreparedListener mPreparedListener = null;
    // 拖动位置完成监听
    IAliyunVodPlayer.OnSeekCompleteListener mSeekCompleteListener = null;
    // 播放完成监听
    IAliyunVodPlayer.OnCompletionListener mCompletionListener = null;
    // 播放器异常监听器
    IAliyunVodPlayer.OnErrorListener mErrorListener = null;
    // 播放器信息回调监听器
    IAliyunVodPlayer.OnInfoListener mInfoListener = null;
    // 图像停止监听器
    IAliyunVodPlayer.OnStoppedListener mStoppedListener = null;
    IAliyunVodPlayer.OnStateChangeListener mStateChangeListener = null;
    // Pcm 数据回调监听器
    private IAliyunVodPlayer.OnPcmDataListener mPcmDataListener = null;
    // 循环播放开始回调
    private IAliyunVodPlayer.OnCircleStartListener mCircleStartListener = null;
    // 播放错误码，初始化为成功
    private int mErrorCode = AliyunErrorCode.ALIVC_SUCCESS.getCode();
    // 播放的镜像类型
    private IAliyunVodPlayer.VideoMirrorMode mMirrorMode = IAliyunVodPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
    // 播放的旋转类型
    private IAliyunVodPlayer.VideoRotate mRotation = IAliyunVodPlayer.VideoRotate.ROTATE_0;
    /**
     * The referer and CDN header strings are only stored by their setters, and innerPrepare passes
     * them to the player on every call, null included.
     */
    private String mRefer;
    // 自定义标签
    private Map<String, Object> mTags = new HashMap<>();
    private String mCdnHeaderStr;

    // 请求网络时使用的代理地址
    private String mHttpProxy = null;

    /**
     * Holds an ordinal of MediaPlayer.VideoScalingMode rather than the enum itself; it is updated
     * only while no player exists, and initMediaPlayer replays it.
     */
    private int mScalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal();

    // 是否开启底层native日志
    private boolean enableNativeLog = false;

    /**
     * Runs the static AliVcMediaPlayer.init with the context at once, but the player itself is not
     * created until prepareAsync.
     */
    public VodPlayerCore(Context context) {
        mContext = context;
        AliVcMediaPlayer.init(mContext);
    }

    /**
     * The three property getters ask the player when one exists; with no player they return 0, 0
     * or null whatever defaultValue is.
     */
    public long getPropertyLong(int id, long defaultValue) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getPropertyLong(id, defaultValue);
        }
        return 0;
    }

    public double getPropertyDouble(int id, double defaultValue) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getPropertyDouble(id, defaultValue);
        }
        return 0;
    }

    public String getPropertyString(int id, String defaultValue) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getPropertyString(id, defaultValue);
        }
        return null;
    }

    /**
     * The parameters are kept for the constructor of every later player and are also pushed to the
     * current one.
     */
    public void setPublicParameter(AlivcEventPublicParam publicParam){
        mPublicParam = publicParam;
        if(mMediaPlayer != null){
            mMediaPlayer.setPublicParameter(mPublicParam);
        }
    }

    /**
     * 构造播放器参数,创建播放器
     */
    private void initMediaPlayer() {
        VcPlayerLog.d(TAG, "initAlivcMediaPlayer surface = " + mSurface);
        // The player is built with the current public parameters and is then given the stored
        // surface, which is null if setSurface has not run yet.
        mMediaPlayer = new AliVcMediaPlayer(mContext,mPublicParam);
        mMediaPlayer.setVideoSurface(mSurface);
        // The size, seek, completion, loop and PCM adapters look up the matching listener field
        // when their callback fires, so later listener setters need no re-registration.
        mMediaPlayer.setVideoSizeChangeListener(new VideoSizeAdapter(this));
        mMediaPlayer.setSeekCompleteListener(new SeekCompleteAdapter(this));
        mMediaPlayer.setCompletedListener(new CompletionAdapter(this));
        mMediaPlayer.setPreparedListener(new PreparedForwarder(this));
        mMediaPlayer.setErrorListener(new ErrorForwarder(this));
        mMediaPlayer.setInfoListener(new InfoForwarder(this));
        mMediaPlayer.setStoppedListener(new StoppedForwarder(this));
        mMediaPlayer.setCircleStartListener(new CircleStartAdapter(this));
        mMediaPlayer.setPcmDataListener(new PcmDataAdapter(this));
        if(enableNativeLog) {
            mMediaPlayer.enableNativeLog();
        } else {
            mMediaPlayer.disableNativeLog();
        }
        // mMediaPlayer is non-null at this point, so the buffered tags are sent to the player
        // rather than merged into mTags again.
        setTag(mTags);

        if (mPlayingCacheEnabled) {
            mMediaPlayer.setPlayingCache(true, mCacheDir, mCacheDuration, cacheSize);
        }
        // These setters are called with the stored values and, now that the player exists, push
        // them to it; this is how settings made before prepareAsync reach a new player.
        setCirclePlay(mCirclePlay);
        setMirrorMode(mMirrorMode);
        setRotation(mRotation);
        setVideoScalingMode(mScalingMode);
    }

    /**
     * 截取当前播放的一帧并返回其bitmap
     * @return bitmap for snapshot
     */
    public Bitmap snapShot() {
        // Unlike the other methods there is no null check here, so this needs a live player, that
        // is, after prepareAsync and before release.
        return mMediaPlayer.snapShot();
    }

    public void setCirclePlay(boolean enable) {
        mCirclePlay = enable;
        if (mMediaPlayer != null) {
            mMediaPlayer.setCirclePlay(mCirclePlay);
        }
    }   

    /**
     * Maps the public mode to the player's enum by ordinal position, and an ordinal that matches
     * none of the three keeps NONE. The value is stored first, so initMediaPlayer applies a mode
     * set before prepareAsync.
     */
    public void setMirrorMode(IAliyunVodPlayer.VideoMirrorMode videoMirrorMode) {
        mMirrorMode = videoMirrorMode;
        if (mMediaPlayer != null) {
            MediaPlayer.VideoMirrorMode curMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
            if (videoMirrorMode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE.ordinal()) {
                curMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
            } else if (videoMirrorMode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL.ordinal()) {
                curMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL;
            } else if (videoMirrorMode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_VERTICAL.ordinal()) {
                curMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_VERTICAL;
            } 
            
            mMediaPlayer.setRenderMirrorMode(curMode);
        }       
    }

    /**
     * Matches on the getRotate() value rather than on ordinal; a value equal to none of the four
     * player rotations falls back to ROTATE_0.
     */
    public void setRotation(IAliyunVodPlayer.VideoRotate rotation) {
        mRotation = rotation;
        if (mMediaPlayer != null) {
            MediaPlayer.VideoRotate curRotate = MediaPlayer.VideoRotate.ROTATE_0;
            if (rotation.getRotate() == MediaPlayer.VideoRotate.ROTATE_0.getRotate()) {
                curRotate = MediaPlayer.VideoRotate.ROTATE_0;
            } else if (rotation.getRotate() == MediaPlayer.VideoRotate.ROTATE_90.getRotate()) {
                curRotate = MediaPlayer.VideoRotate.ROTATE_90;
            } else if (rotation.getRotate() == MediaPlayer.VideoRotate.ROTATE_180.getRotate()) {
                curRotate = MediaPlayer.VideoRotate.ROTATE_180;
            } else if (rotation.getRotate() == MediaPlayer.VideoRotate.ROTATE_270.getRotate()) {
                curRotate = MediaPlayer.VideoRotate.ROTATE_270;
            }

            mMediaPlayer.setRenderRotate(curRotate);
        }
    }

    /**
     * Tags are merged into mTags only while no player exists, with later keys replacing equal
     * ones; once a player exists they go straight to it and mTags is left unchanged.
     */
    public void setTag(Map<String, Object> tag) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setTag(tag);
        } else {
            mTags.putAll(tag);
        }
    }

    /**
     * Forwards only; the stored settings, source fields and player reference are all kept.
     */
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    /**
     * Only stored; the next prepareAsync passes the header as the last prepare argument.
     */
    public void setCdnHeader(String strHead) {
        VcPlayerLog.d(TAG, "header = " + strHead);

        mCdnHeaderStr = strHead;
    }

    public void setRefer(String refer) {
        mRefer = refer;
    }

    /**
     * 设置播放器是否静音。
     */
    public void setMuteMode(boolean muteMode) {
        // Not buffered, so a mute setting made before prepareAsync is lost.
        if (mMediaPlayer != null) {
            mMediaPlayer.setMuteMode(muteMode);
        }
    }

    /**
     *  旋转角度
     */
    public double getRotation() {
        if(mMediaPlayer != null){
            return mMediaPlayer.getRotation();
        }
        return 0;
    }

    /**
     * 设置请求时使用的HTTP代理
     * @param httpProxy 代理地址
     */
    public void setHttpProxy(String httpProxy) {
        // A null or empty proxy is ignored outright, and any earlier value is kept. The value is
        // stored even without a player so that innerPrepare can send it again.
        if (TextUtils.isEmpty(httpProxy)) {
            return;
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.setHttpProxy(httpProxy);
        }
        mHttpProxy = httpProxy;
    }

    /**
     * Holds the core weakly, so the registration on the native player does not keep the core
     * reachable; once the core is collected, the event is dropped.
     */
    private static class CircleStartAdapter implements MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<VodPlayerCore> mPlayerRef;

        public CircleStartAdapter(VodPlayerCore player) {
            mPlayerRef = new WeakReference<>(player);
        }

        @Override
        public void onCircleStart() {
            VodPlayerCore player = mPlayerRef.get();
            if (player != null) {
                player.onCircleStart();
            }
        }
    }

    /**
     * Reads the listener at call time, so setting it to null silences loop-start events.
     */
    private void onCircleStart() {
        if (mCircleStartListener != null) {
            mCircleStartListener.onCircleStart();
        }
    }

    /**
     * Uses the same weak-reference forwarding as the loop adapter and passes the buffer and size
     * through as received.
     */
    private static class PcmDataAdapter implements MediaPlayer.MediaPlayerPcmDataListener {
        private WeakReference<VodPlayerCore> mPlayerRef;

        public PcmDataAdapter(VodPlayerCore player) {
            mPlayerRef = new WeakReference<>(player);
        }

        @Override
        public void onPcmData(byte[] bytes, int size) {
            VodPlayerCore player = mPlayerRef.get();
            if (player != null) {
                player.onPcmData(bytes, size);
            }
        }
    }

    private void onPcmData(byte[] bytes, int size) {
        if (mPcmDataListener != null) {
            mPcmDataListener.onPcmData(bytes, size);
        }
    }

    /**
     * Eight listener fields are cleared even when no player exists, so an app that reuses this
     * core after release must set them again.
     */
    private void destroyPlayer() {
        // 释放监听器
        mVideoSizeListener = null;
        mPreparedListener = null;
        mSeekCompleteListener = null;
        mCompletionListener = null;
        mErrorListener = null;
        mInfoListener = null;
        mStoppedListener = null;
        mStateChangeListener = null;

        if (mMediaPlayer == null) {
            return;
        }
        VcPlayerLog.w(TAG, "innerDestroy start");
        // The reference is nulled after destroy, so the next prepareAsync creates a new player and
        // replays the stored settings.
        mMediaPlayer.destroy();
        mMediaPlayer = null;
        VcPlayerLog.w(TAG, "innerDestroy end");
    }

    private void stopPlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerStop");
        mMediaPlayer.stop();
    }

    private void pausePlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerPause");
        mMediaPlayer.pause();
    }

    /**
     * A player that already reports isPlaying gets resume; otherwise play is called.
     */
    private void startPlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerPlay");
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.resume();
        } else {
            mMediaPlayer.play();
        }
    }

    private void resumePlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerResume");
        mMediaPlayer.resume();
    }

    /**
     * Order matters: the player is created first, which applies all stored settings, and only then
     * are the referer, the proxy and prepare sent.
     */
    private void innerPrepare() {
        if (mMediaPlayer == null) {
            initMediaPlayer();
        }

        // 不在日志中输出解密密钥
        VcPlayerLog.d(TAG, "innerPrepare，" + " key = " + (mKey == null ? "null" : "***"));
        mMediaPlayer.setRefer(mRefer);
        // Goes through setHttpProxy, so a null or empty stored proxy is skipped.
        setHttpProxy(mHttpProxy);
        mMediaPlayer.prepare(mUrl, mSeekPosition, mDefaultDecoder, mKey, mCircleCount, mCdnHeaderStr);
        // The start position is used once: after setSeekPosition(5000) the first prepare starts at
        // 5000 ms, and a second prepareAsync starts at 0 unless the position is set again.
        mSeekPosition = 0;
    }

    /**
     * Stored so that initMediaPlayer can attach it to a player created later, and pushed to the
     * current player if there is one.
     */
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer == null) {
            return;
        }
        VcPlayerLog.d(TAG, "setVideoSurface surface = " + surface);
        mMediaPlayer.setVideoSurface(surface);
    }

    /**
     * Only fills the source fields; nothing reaches the player until prepareAsync. For encrypted
     * sources the key and the circle count are both derived from authInfo and the same rand;
     * otherwise the key is cleared so that an earlier encrypted source's key is not reused.
     */
    public void setDataSource(PlayInfo playInfo, String authInfo) {
        mUrl = playInfo.getURL();
        if (playInfo.isEncrypted()) {
            String rand = playInfo.getRand();
            mKey = TBMPlayer.getKey(authInfo, rand, playInfo.getPlaintext());
            mCircleCount = TBMPlayer.getCircleCount(authInfo, rand, "");
        } else {
            mKey = null;
            mCircleCount = 10;
        }
    }

    public void prepareAsync() {
        innerPrepare();
    }

    public void start() {
        startPlayer();
    }

    public void resume() {
        resumePlayer();
    }

    public void pause() {
        pausePlayer();
    }

    public void stop() {
        stopPlayer();
    }

    public void release() {
        destroyPlayer();
    }

    /**
     * Sets the start offset for the next prepare only; it does not move current playback.
     */
    public void setSeekPosition(int msec) {
        mSeekPosition = msec;
    }

    public void seekTo(int msec) {
        doSeekTo(msec);
    }

    /**
     * Ignored when no player exists, and the position is not kept for later.
     */
    public void doSeekTo(int msec) {
        if (mMediaPlayer == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerSeekTo " + msec);
        mMediaPlayer.seekTo(msec);
    }

    /**
     * @note 设置播放器的音量。
     */
    public void setVolume(int volume) {
        // Dropped rather than buffered when no player exists.
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume);
        }
    }

    /**
     * @note 获取播放器的音量，需要在初始化成功后，才能调用，否则返回0。
     * @return volume，当前音量
     */
    public int getVolume() {
        if (mMediaPlayer == null) {
            return 0;
        }
        return mMediaPlayer.getVolume();
    }

    /**
     * This getter and the height, position, duration and buffer getters report 0 while no player
     * exists.
     */
    public int getVideoWidth() {
        if (mMediaPlayer == null) {
            return 0;
        }
        // 调用getVideoWidth
        VcPlayerLog.d(TAG, "getVideoWidth  ");
        return mMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        if (mMediaPlayer == null) {
            return 0;
        }
        return mMediaPlayer.getVideoHeight();
    }

    public int getCurrentPosition() {
        if(mMediaPlayer == null){
            return 0;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        if(mMediaPlayer == null){
            return 0;
        }
        return mMediaPlayer.getDuration();
    }

    public int getBufferPosition() {
        if(mMediaPlayer == null){
            return 0;
        }
        return mMediaPlayer.getBufferPosition();
    }

    /**
     * Not buffered, so a limit set before prepareAsync is lost; the same holds for setTimeout.
     */
    public void setMaxBufferDuration(int maxDuration) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setMaxBufferDuration(maxDuration);
    }

    /**
     * With no player the int is stored. Otherwise a value equal to SCALE_TO_FIT's ordinal picks
     * fit, and any other int, even one out of range, picks fit with cropping. A value passed while
     * a player exists is not stored.
     */
    public void setVideoScalingMode(int mode) {
        if (mMediaPlayer == null) {
            mScalingMode = mode;
            return;
        }
        MediaPlayer.VideoScalingMode videoScalingMode;
        if (mode == MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal()) {
            videoScalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
        } else {
            videoScalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
        }
        mMediaPlayer.setVideoScalingMode(videoScalingMode);
    }

    public void setTimeout(int timeout) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setTimeout(timeout);
    }

    /**
     * 监听器SET方法
     */
    public void setStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        mStoppedListener = listener;
    }

    public void setInfoListener(IAliyunVodPlayer.OnInfoListener listener) {
        mInfoListener = listener;
    }

    public void setErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        mErrorListener = listener;
    }

    public void setCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setStateChangeListener(IAliyunVodPlayer.OnStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    public void setPcmDataListener(IAliyunVodPlayer.OnPcmDataListener listener) {
        mPcmDataListener = listener;
    }

    public void setSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    public void setPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setVideoSizeChangeListener(IAliyunVodPlayer.OnVideoSizeChangedListener listener) {
        mVideoSizeListener = listener;
    }

    public void setCircleStartListener(IAliyunVodPlayer.OnCircleStartListener listener) {
        mCircleStartListener = listener;
    }

    public void notifySurfaceChanged() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setSurfaceChanged();
    }

    /**
     * 设置是否使用下载直播流功能
     * @param enable 是否使用下载直播流
     * @param dir 下载直播流存储的路径
     * @param duration 缓存时长。
     * @param memMB 缓存占用内存空间大小。
     */
    public void setPlayingCache(boolean enable, String dir, int duration, long memMB) {
        // Buffered only while no player exists; once a player exists the values go straight to it
        // and are not kept for a player rebuilt after release.
        if (mMediaPlayer == null) {
            mPlayingCacheEnabled = enable;
            mCacheDir = dir;
            mCacheDuration = duration;
            cacheSize = memMB;
            return;
        }
        mMediaPlayer.setPlayingCache(enable, dir, duration, memMB);
    }

    public void setPlaySpeed(float speed) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setPlaySpeed(speed);
        }
    }

    /**
     * The flag is stored so that initMediaPlayer applies the same logging state to every player it
     * creates.
     */
    public void enableNativeLog() {
        enableNativeLog = true;
        if (mMediaPlayer != null) {
            mMediaPlayer.enableNativeLog();
        }
    }

    public void disableNativeLog() {
        enableNativeLog = false;
        if(mMediaPlayer != null) {
            mMediaPlayer.disableNativeLog();
        }
    }
}
