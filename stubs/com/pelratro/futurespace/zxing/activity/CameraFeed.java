// Stand-in for the phone's camera, a device that can't be had here. What is held before the lens
// (hold) is delivered as preview frames in the camera's NV21 format (a luminance plane, then the
// interleaved chroma plane) on the main thread, one frame per interval while the preview runs; with
// nothing held the frames are blank.
package com.pelratro.futurespace.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public class CameraFeed {

    public static final int WIDTH = 480;
    public static final int HEIGHT = 480;
    static final long FRAME_INTERVAL = 200;

    private static Bitmap scene;

    /** Holds a picture (say, a QR code on a screen) before the lens; null takes it away. */
    public static void hold(Bitmap picture) {
        scene = picture;
    }

    /** The picture before the lens, scaled to the preview size, or null. */
    static Bitmap view() {
        return scene == null ? null : Bitmap.createScaledBitmap(scene, WIDTH, HEIGHT, false);
    }

    interface FrameCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameCallback callback;
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                FrameCallback target = callback;
                handler.postDelayed(this, FRAME_INTERVAL);
                target.onPreviewFrame(frame(view()), WIDTH, HEIGHT);
            }
        }
    };

    void startPreview(FrameCallback callback) {
        this.callback = callback;
        handler.removeCallbacks(frameTask);
        handler.postDelayed(frameTask, FRAME_INTERVAL);
    }

    void stopPreview() {
        callback = null;
        handler.removeCallbacks(frameTask);
    }

    private static byte[] frame(Bitmap picture) {
        byte[] data = new byte[WIDTH * HEIGHT * 3 / 2];
        java.util.Arrays.fill(data, (byte) 128);
        if (picture == null) {
            return data;
        }
        int[] pixels = new int[WIDTH * HEIGHT];
        picture.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            data[i] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
        }
        return data;
    }
}
