/*
 * Checks the forget-password form and, when it passes, posts the mobile number, verify code and
 * new password to the update-password endpoint, with ResetPasswordCallback handling the reply.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordClickListener implements View.OnClickListener {
    final ForgetActivity activity;

    ResetPasswordClickListener(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure: empty code, empty password,
        // password shorter than 6, then a mismatch with the confirm field. For example, "abc12"
        // fails on length even if both fields match, while "abc123" in both fields posts.
        if (TextUtils.isEmpty(this.activity.verifyCodeEdit.getText())) {
            Toast.makeText(this.activity, "验证码不能为空", 0).show();
        } else if (TextUtils.isEmpty(this.activity.passwordEdit.getText())) {
            Toast.makeText(this.activity, "新密码不能为空", 0).show();
        } else if (this.activity.passwordEdit.getText().length() < 6) {
            Toast.makeText(this.activity, "密码长度不能低于6位", 0).show();
        } else if (this.activity.passwordEdit.getText().toString().equals(this.activity.checkPasswordEdit.getText().toString())) {
            Map<String, String> params = new HashMap<>();
            // The mobile number is sent as typed; this listener does not check it.
            params.put("mobile", this.activity.accountNumberEdit.getText().toString());
            params.put("yzm", this.activity.verifyCodeEdit.getText().toString());
            params.put("newPwd", this.activity.passwordEdit.getText().toString());
            Http.post(new StringBuilder(String.valueOf(ApiUrls.baseUrl)).append(ApiUrls.updatePasswordUrl).append(ApiUrls.jsonSuffix).toString(), params, new ResetPasswordCallback(this));
        } else {
            Toast.makeText(this.activity, "请确认两次密码输入一致", 0).show();
        }
    }
}
