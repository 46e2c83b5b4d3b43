// Stand-in for the Aliyun live push SDK. There is no camera, encoder or stream server here: the
// pusher keeps the SDK's states (initialized, previewing, pushing, paused), refuses a call made in
// the wrong state (IllegalStateException) or with a bad argument (IllegalArgumentException), as the
// SDK does, and reports each change through the listeners on the main thread: preview started and
// first frame previewed, push started and first frame pushed, paused, resumed, stopped. A push to an
// empty address is reported as an SDK error. Frames that the app feeds in are checked, not sent.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class AlivcLivePusher {

    private enum State { IDLE, INITIALIZED, PREVIEWED, PUSHED, PAUSED }

    private static final int MAX_ZOOM = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushErrorListener errorListener;
    private State state = State.IDLE;
    private State pausedFrom;

    public void init(Context context, AlivcLivePushConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config must not be null");
        }
        check(state == State.IDLE, "init");
        state = State.INITIALIZED;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void startPreview(SurfaceView surfaceView) {
        if (surfaceView == null) {
            throw new IllegalArgumentException("surfaceView must not be null");
        }
        check(state == State.INITIALIZED, "startPreview");
        state = State.PREVIEWED;
        info(l -> l.onPreviewStarted(this));
        info(l -> l.onFirstFramePreviewed(this));
    }

    public void startPreviewAysnc(SurfaceView surfaceView) {
        startPreview(surfaceView);
    }

    /** Starts pushing to the address; a wrong state or an empty address is reported through the error listener. */
    public void startPushAysnc(String url) {
        if (state != State.PREVIEWED) {
            sdkError("startPush not allowed in state " + state);
            return;
        }
        if (url == null || url.trim().isEmpty()) {
            sdkError("push url is empty");
            return;
        }
        state = State.PUSHED;
        info(l -> l.onPushStarted(this));
        info(l -> l.onFirstAVFramePushed(this));
    }

    public boolean isPushing() {
        return state == State.PUSHED;
    }

    public void pause() {
        check(state == State.PREVIEWED || state == State.PUSHED, "pause");
        pausedFrom = state;
        state = State.PAUSED;
        if (pausedFrom == State.PUSHED) {
            info(l -> l.onPushPauesed(this));
        }
    }

    public void resume() {
        check(state == State.PAUSED, "resume");
        state = pausedFrom;
        if (state == State.PUSHED) {
            info(l -> l.onPushResumed(this));
        }
    }

    public void resumeAsync() {
        resume();
    }

    public void switchCamera() {
        check(state == State.PREVIEWED || state == State.PUSHED || state == State.PAUSED, "switchCamera");
    }

    public int getMaxZoom() {
        check(state != State.IDLE, "getMaxZoom");
        return MAX_ZOOM;
    }

    public void setZoom(int zoom) {
        check(state == State.PREVIEWED || state == State.PUSHED, "setZoom");
        if (zoom < 0 || zoom > MAX_ZOOM) {
            throw new IllegalArgumentException("zoom out of range: " + zoom);
        }
    }

    /** Focuses at a point given as fractions (0..1) of the preview's width and height. */
    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
        check(state == State.PREVIEWED || state == State.PUSHED, "focusCameraAtAdjustedPoint");
        if (x < 0 || x > 1 || y < 0 || y > 1) {
            throw new IllegalArgumentException("focus point outside the preview");
        }
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        check(state != State.IDLE, "setPreviewOrientation");
    }

    /** Takes one YUV frame from the app (extern stream). */
    public void inputStreamVideoData(byte[] data, int width, int height, int stride, int size, long pts, int rotation) {
        if (data == null || size > data.length) {
            throw new IllegalArgumentException("frame data shorter than its size");
        }
    }

    /** Stops the push and the preview and frees the pusher; it must be initialized again to be used. */
    public void destroy() {
        boolean wasPushing = state == State.PUSHED || (state == State.PAUSED && pausedFrom == State.PUSHED);
        boolean hadPreview = state == State.PREVIEWED || state == State.PUSHED || state == State.PAUSED;
        state = State.IDLE;
        if (wasPushing) {
            info(l -> l.onPushStoped(this));
        }
        if (hadPreview) {
            info(l -> l.onPreviewStoped(this));
        }
    }

    private interface InfoCall {
        void call(AlivcLivePushInfoListener listener);
    }

    private void info(InfoCall call) {
        main.post(() -> {
            if (infoListener != null) {
                call.call(infoListener);
            }
        });
    }

    private void sdkError(String msg) {
        main.post(() -> {
            if (errorListener != null) {
                errorListener.onSDKError(this, new AlivcLivePushError(msg));
            }
        });
    }

    private void check(boolean allowed, String call) {
        if (!allowed) {
            throw new IllegalStateException(call + " not allowed in state " + state);
        }
    }
}
