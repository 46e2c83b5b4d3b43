/*
 * Runs posted Runnables one at a time, in posting order, on a background thread that the
 * constructor creates and starts; quit stops that thread's message loop.
 */
package com.aliyun.clientinforeport.core;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

/**
 *
 * handler thread util
 */

public class HandlerWorker {

    private HandlerThread handlerThread;

    private Handler mHandler;

    public HandlerWorker(String name) {
        handlerThread = new HandlerThread(name);
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    public void execute(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void quit() {
        if(handlerThread != null) {
            // quitSafely (API 18+) still runs messages already due; quit on older versions
            // discards all pending work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else
                handlerThread.quit();
        }
    }

}
