/*
 * Timer task that runs on the Timer's background thread and hands each tick to the activity's
 * handler.
 */
package com.pelratro.futurespace.activity;

import android.os.Message;

import java.util.TimerTask;

class PasswordModifyCountdownTask extends TimerTask
{
  final PasswordModifySendCodeClickListener parentListener;

  PasswordModifyCountdownTask(PasswordModifySendCodeClickListener sendCodeClickListener) {
    super();
    parentListener = sendCodeClickListener;
  }

  @Override
  public void run() {
    // Only the what value is set. CountdownHandler reacts to what=1 and ignores every other
    // message.
    Message message = new Message();
    message.what = 1;
    parentListener.activity.handler.sendMessage(message);
  }
}
