/*
 * Checks SignActivity's registration form on click. Once every check passes, it posts mobile
 * number, verification code and password to the register endpoint, and SignUpCallback handles the
 * reply. The checks run in a fixed order and stop at the first failure, each with its own toast:
 * verification code present, password present, password at least 6 characters, both password
 * entries equal, user agreement checked.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class SignUpClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SignActivity activity;

    SignUpClickListener(com.pelratro.futurespace.activity.SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.verifyCodeEdit.getText())) {
            Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.passwordEdit.getText())) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (activity.passwordEdit.getText().length() < 6) {
            Toast.makeText(activity, "密码长度不能低于6位", Toast.LENGTH_SHORT).show();
        } else if (!activity.passwordEdit.getText().toString().equals(activity.checkPasswordEdit.getText().toString())) {
            Toast.makeText(activity, "请确认两次密码输入一致", Toast.LENGTH_SHORT).show();
        } else if (!activity.agreeCheckBox.isChecked()) {
            Toast.makeText(activity, "请选择用户协议", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> signUpMap = new HashMap<>();
            // The account field has no check of its own and is sent as typed.
            signUpMap.put("mobile", activity.accountEdit.getText().toString());
            signUpMap.put("verifyCode", activity.verifyCodeEdit.getText().toString());
            signUpMap.put("password", activity.passwordEdit.getText().toString());
            Http.post(ApiUrls.baseUrl + ApiUrls.registerUrl + ApiUrls.jsonSuffix,
                    signUpMap, new SignUpCallback(this));
        }
    }
}
