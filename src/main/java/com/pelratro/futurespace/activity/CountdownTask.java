/*
 * On each timer run, sends a message with what 1 to the activity's handler, so the countdown work
 * runs on that handler's thread rather than the timer thread.
 */
package com.pelratro.futurespace.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final ForgetSendCodeClickListener listener;

    CountdownTask(ForgetSendCodeClickListener sendCodeClickListener) {
        this.listener = sendCodeClickListener;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        this.listener.activity.handler.sendMessage(message);
    }
}
