/*
 * Timer task that, each time it fires, sends a message with what = 1 to the fragment's handler, so
 * the handler's thread does the work.
 */
package com.pelratro.futurespace.fragment;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final AnnouncementFragment fragment;

    RefreshTimerTask(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        this.fragment.mHandler.sendMessage(message);
    }
}
