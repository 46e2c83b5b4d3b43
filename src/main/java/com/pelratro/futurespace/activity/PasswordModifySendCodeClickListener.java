/*
 * Starts sending a verification code. A valid phone number locks the button and starts the shared
 * countdown through the activity's Timer and handler, then posts the mobile number to the SMS
 * endpoint. An invalid number only shows a toast.
 */
package com.pelratro.futurespace.activity;

import android.view.View;
import android.widget.Toast;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.ValidationUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

//点击监听倒计时
class PasswordModifySendCodeClickListener implements View.OnClickListener
{
  final PasswordModifyActivity activity;

  PasswordModifySendCodeClickListener(PasswordModifyActivity passwordModifyActivity) {
    activity = passwordModifyActivity;
  }

  @Override
  public void onClick(View view) {
    if (ValidationUtils.isPhoneNumber(activity.accountEdit.getText().toString())) {
      // Stays disabled until CountdownHandler re-enables it at zero, which blocks a second request
      // during the countdown.
      activity.verifyCodeButton.setEnabled(false);
      // Stored on the activity so CountdownHandler can cancel this same Timer when the count ends.
      activity.countdownTimer = new Timer();
      PasswordModifyCountdownTask task = new PasswordModifyCountdownTask(this);
      // Zero delay and a 1000 ms period: the first tick fires at once, then one tick per second.
      activity.countdownTimer.schedule(task, 0, 1000);
      Map params = new HashMap();
      params.put("mobile", activity.accountEdit.getText().toString());
      // The countdown is already running before this request, so it continues whether or not the
      // SMS call succeeds.
      Http.post(ApiUrls.baseUrl + ApiUrls.sendCommonSmsUrl + ApiUrls.jsonSuffix, params, new PasswordModifySendCodeCallback(this));
    } else {
      Toast.makeText(activity, "号码错误", Toast.LENGTH_SHORT).show();
    }
  }
}
