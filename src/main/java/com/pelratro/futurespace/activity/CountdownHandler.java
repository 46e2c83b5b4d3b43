/*
 * Drives the one-second resend countdown on the password modify screen, decrementing the
 * activity's shared time field and updating the verify code button. PasswordModifyCountdownTask
 * posts message what=1 once per tick, and this handler cancels the activity's countdownTimer when
 * the count reaches zero.
 */
package com.pelratro.futurespace.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler
{
  final PasswordModifyActivity activity;

  CountdownHandler(PasswordModifyActivity passwordModifyActivity) {
    // The no-argument Handler constructor binds to the Looper of the constructing thread, so
    // button updates run there rather than on the Timer thread.
    super();
    activity = passwordModifyActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Example with time at 60: the first tick shows "59秒后重新发送", and the sixtieth tick brings time
    // to 0, which restores the label, re-enables the button and resets time to 60 for the next
    // round.
    if (msg.what == 1) {
      activity.time--;
      if (activity.time == 0) {
        activity.time = 60;
        activity.verifyCodeButton.setText("获取验证码");
        activity.verifyCodeButton.setEnabled(true);
        activity.countdownTimer.cancel();
      } else {
        activity.verifyCodeButton.setText(activity.time + "秒后重新发送");
      }
    }
  }
}
