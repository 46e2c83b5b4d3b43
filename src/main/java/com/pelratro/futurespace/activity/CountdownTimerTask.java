/*
 * TimerTask whose each run posts a message with what set to 1 to the handler of its owner's
 * activity, so that work runs on the handler's thread instead of the timer thread.
 */
package com.pelratro.futurespace.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final SendCodeClickListener owner;

    CountdownTimerTask(SendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        owner.activity.handler.sendMessage(message);
    }
}
