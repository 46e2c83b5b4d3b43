/*
 * Declares the callback interfaces through which the player reports its lifecycle, media events
 * and raw audio to a client, plus the mirror and rotation modes it renders with. Every interface
 * except OnStateChangeListener, which declares no method, has exactly one method, so each of those
 * can be implemented with a lambda.
 */
package com.aliyun.vodplayer.media;

/**
 * The player's event listeners and render modes.
 */
public interface IAliyunVodPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String msg);
    }

    interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    interface OnStoppedListener {
        void onStopped();
    }

    /**
     * Declares no method, so implementing it needs no code.
     */
    interface OnStateChangeListener {
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnPcmDataListener {
        void onPcmData(byte[] data, int size);
    }

    interface OnCircleStartListener {
        void onCircleStart();
    }

    interface TimeShiftListener {
        void onTimeShiftUpdate(long currentTime, long shiftStartTime, long shiftEndTime);
    }

    enum VideoMirrorMode {
        VIDEO_MIRROR_MODE_NONE, VIDEO_MIRROR_MODE_HORIZONTAL, VIDEO_MIRROR_MODE_VERTICAL
    }

    /**
     * Each constant carries its angle as an int, and getRotate returns it: ROTATE_270 gives 270,
     * ROTATE_0 gives 0.
     */
    enum VideoRotate {
        ROTATE_0(0), ROTATE_90(90), ROTATE_180(180), ROTATE_270(270);

        private final int rotate;

        VideoRotate(int rotate) {
            this.rotate = rotate;
        }

        public int getRotate() {
            return rotate;
        }
    }
}
