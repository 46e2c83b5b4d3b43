/*
 * On a valid mobile number, disables the verify-code button, starts a Timer running
 * CountdownTimerTask every second and posts the number to the send-SMS endpoint. An invalid number
 * only shows a toast.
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
import java.util.TimerTask;

class SendCodeClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SignActivity activity;

    SendCodeClickListener(com.pelratro.futurespace.activity.SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ValidationUtils.isMobileNumber(activity.accountEdit.getText().toString())) {
            // 点击后60秒才可再次获取验证码
            activity.getVerifyCodeButton.setEnabled(false);
            // A new Timer is made on each accepted click and stored on the activity. While the
            // button stays disabled, another click cannot start a second one.
            activity.timer = new Timer();
            TimerTask task = new CountdownTimerTask(this);
            //执行线程，每隔1秒
            activity.timer.schedule(task, 0, 1000);

            // 发送短信验证码
            Map<String, String> map = new HashMap<>();
            map.put("mobile", activity.accountEdit.getText().toString());
            Http.post(ApiUrls.baseUrl + ApiUrls.sendSmsUrl + ApiUrls.jsonSuffix,
                    map, new SendCodeCallback(this));
        } else {
            Toast.makeText(activity, "无效号码", Toast.LENGTH_SHORT).show();
        }
    }
}
