/*
 * Runs on the Timer's background thread and only posts a message with what = 1 to the fragment's
 * handler. The request is therefore started on the handler's thread.
 */
package com.pelratro.futurespace.fragment;

import android.os.Message;

import java.util.TimerTask;

class MessagePollTask extends TimerTask {
    final MessageFragment messageFragment;

    MessagePollTask(MessageFragment messageFragment) {
        super();
        this.messageFragment = messageFragment;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        this.messageFragment.mHandler.sendMessage(msg);
    }
}
