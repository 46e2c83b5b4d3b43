// Stand-in for the native playback engine (AlivcPlayer library, not served). No decoding or rendering: it keeps the
// player's state (source, playing, position, speed, volume, rotation) and reports prepare, stop and seek through the
// listeners, posted on the main looper as the engine's event thread would. An empty source reports an error instead of
// prepared.
package com.alivc.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.clientinforeport.AlivcEventPublicParam;

import java.util.Map;

public class AliVcMediaPlayer implements MediaPlayer {
    private static final int ERROR_INVALID_SOURCE = 4400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerStoppedListener stoppedListener;
    private String url;
    private boolean prepared;
    private boolean playing;
    private int volume = 100;
    private int position;
    private long playStartedAt;
    private float speed = 1f;
    private VideoRotate rotate = VideoRotate.ROTATE_0;

    public static void init(Context context) {
    }

    public AliVcMediaPlayer(Context context, AlivcEventPublicParam publicParam) {
    }

    public void setPublicParameter(AlivcEventPublicParam publicParam) {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setPreparedListener(MediaPlayerPreparedListener l) {
        preparedListener = l;
    }

    public void setCompletedListener(MediaPlayerCompletedListener l) {
    }

    public void setErrorListener(MediaPlayerErrorListener l) {
        errorListener = l;
    }

    public void setInfoListener(MediaPlayerInfoListener l) {
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setStoppedListener(MediaPlayerStoppedListener l) {
        stoppedListener = l;
    }

    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener l) {
    }

    public void setCircleStartListener(MediaPlayerCircleStartListener l) {
    }

    public void setPcmDataListener(MediaPlayerPcmDataListener l) {
    }

    public void setPlayingCache(boolean enable, String dir, int duration, long size) {
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void setRenderMirrorMode(VideoMirrorMode mode) {
    }

    public void setRenderRotate(VideoRotate rotate) {
        this.rotate = rotate;
    }

    public void setTag(Map<String, Object> tag) {
    }

    public void setMuteMode(boolean mute) {
    }

    public void setHttpProxy(String proxy) {
    }

    public void setRefer(String refer) {
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    public void setMaxBufferDuration(int duration) {
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setTimeout(int timeout) {
    }

    public void setSurfaceChanged() {
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
    }

    public void enableNativeLog() {
    }

    public void disableNativeLog() {
    }

    public void prepare(String url, int startPosition, int decoder, String key, int circleCount, String cdnHeader) {
        this.url = url;
        this.position = startPosition;
        if (url == null || url.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(ERROR_INVALID_SOURCE, "invalid source");
                    }
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
    }

    public void play() {
        if (!prepared) {
            return;
        }
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
    }

    public void resume() {
        play();
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public void stop() {
        position = 0;
        playing = false;
        prepared = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
    }

    public void reset() {
        playing = false;
        prepared = false;
        position = 0;
        url = null;
    }

    public void destroy() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(int msec) {
        position = msec;
        playStartedAt = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUrl() {
        return url;
    }

    /**
     * While playing, the position here is computed from elapsed uptime times speed; no media is
     * decoded.
     */
    public int getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return position + (int) ((SystemClock.uptimeMillis() - playStartedAt) * speed);
    }

    /**
     * Always 0 in this stub; the real player reports the prepared media's length.
     */
    public int getDuration() {
        return 0;
    }

    public int getBufferPosition() {
        return getCurrentPosition();
    }

    /**
     * Width and height are always 0 here, unlike the real player, which reports the decoded
     * video's size.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public double getRotation() {
        return rotate.getRotate();
    }

    public Bitmap snapShot() {
        return null;
    }

    /**
     * The property getters ignore the id and always return the default given.
     */
    public long getPropertyLong(int id, long defaultValue) {
        return defaultValue;
    }

    public double getPropertyDouble(int id, double defaultValue) {
        return defaultValue;
    }

    public String getPropertyString(int id, String defaultValue) {
        return defaultValue;
    }
}
