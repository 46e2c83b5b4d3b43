/*
 * Countdown of SignActivity's get-code button: each message with what 1 takes one second off
 * activity.time and shows the rest on the button.
 */
package com.pelratro.futurespace.activity;

import android.os.Handler;
import android.os.Message;

class SignCountdownHandler extends Handler {
    final com.pelratro.futurespace.activity.SignActivity activity;

    SignCountdownHandler(com.pelratro.futurespace.activity.SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.time--;
            // At zero the count goes back to 60 for the next send, the button is re-enabled and
            // the timer is cancelled.
            if (activity.time == 0) {
                activity.time = 60;
                activity.getVerifyCodeButton.setText("获取验证码");
                activity.getVerifyCodeButton.setEnabled(true);
                activity.timer.cancel();
            } else {
                activity.getVerifyCodeButton.setText(activity.time + "秒后重新发送");
            }
        }
    }
}
