package com.pelratro.futurespace.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask
{
  final SendCodeClickListener2 parentListener;

  CountdownTask2(SendCodeClickListener2 sendCodeClickListener) {
    super();
    parentListener = sendCodeClickListener;
  }

  /**
   * Runs on the Timer thread, so it only posts a message and the handler updates the views.
   */
  @Override
  public void run() {
    Message message = new Message();
    message.what = 1;
    parentListener.activity.handler.sendMessage(message);
  }
}
