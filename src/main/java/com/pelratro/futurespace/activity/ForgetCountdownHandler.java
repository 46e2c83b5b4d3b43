/*
 * Drives the resend countdown on the verify-code button. Each message with what 1 lowers time by
 * one and shows the remaining seconds. When time reaches 0, it resets time to 60, restores the
 * button's text, enables it and cancels countdownTimer.
 */
package com.pelratro.futurespace.activity;

import android.os.Handler;
import android.os.Message;

class ForgetCountdownHandler extends Handler {
    final ForgetActivity activity;

    ForgetCountdownHandler(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            this.activity.time--;
            // Starting from 60, ticks one to fifty-nine show 59 down to 1, and the sixtieth tick
            // reaches 0.
            if (this.activity.time == 0) {
                this.activity.time = 60;
                this.activity.getVerifyCodeButton.setText("获取验证码");
                this.activity.getVerifyCodeButton.setEnabled(true);
                this.activity.countdownTimer.cancel();
                return;
            }
            this.activity.getVerifyCodeButton.setText(new StringBuilder(String.valueOf(this.activity.time)).append("秒后重新发送").toString());
        }
    }
}
