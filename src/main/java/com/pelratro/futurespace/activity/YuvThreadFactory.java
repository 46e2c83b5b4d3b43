package com.pelratro.futurespace.activity;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the thread that feeds the YUV file to the pusher of a LivePushActivity.
 */
class YuvThreadFactory implements ThreadFactory {
    YuvThreadFactory(LivePushActivity pushActivity) {
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "LivePushActivity-readFile");
        thread.setDaemon(true);
        return thread;
    }
}
