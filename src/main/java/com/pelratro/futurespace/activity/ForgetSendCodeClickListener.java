/*
 * Send-code button of ForgetActivity: for a valid mobile number it locks the button, starts the
 * countdown and posts the number to the SMS endpoint; any other input only shows a toast.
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

class ForgetSendCodeClickListener implements View.OnClickListener {
    final ForgetActivity activity;

    ForgetSendCodeClickListener(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override
    public void onClick(View v) {
        if (ValidationUtils.isMobileNumber(this.activity.accountNumberEdit.getText().toString())) {
            // The button is disabled before the request goes out, so repeated taps cannot send a
            // second code while one is pending.
            this.activity.getVerifyCodeButton.setEnabled(false);
            this.activity.countdownTimer = new Timer();
            // The countdown task runs at once and then every 1000 ms.
            this.activity.countdownTimer.schedule(new CountdownTask(this), 0, 1000);
            Map<String, String> params = new HashMap<>();
            params.put("mobile", this.activity.accountNumberEdit.getText().toString());
            // The URL is baseUrl, then the SMS path, then the JSON suffix; the reply goes to
            // ForgetSendCodeCallback.
            Http.post(new StringBuilder(String.valueOf(ApiUrls.baseUrl)).append(ApiUrls.sendCommonSmsUrl).append(ApiUrls.jsonSuffix).toString(), params, new ForgetSendCodeCallback(this));
            return;
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "号码错误", 0).show();
    }
}
