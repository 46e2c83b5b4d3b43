/*
 * Checks LoginActivity's account and password fields on click. When both have text, it posts them
 * as the "mobile" and "password" form values to the login endpoint, and LoginResponseCallback
 * handles the reply. Otherwise a short toast says the account or password may not be empty.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginClickListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(loginActivity.accountEdit.getText()) && !TextUtils.isEmpty(loginActivity.passwordEdit.getText())) {
            String url = ApiUrls.baseUrl + ApiUrls.loginUrl + ApiUrls.jsonSuffix;
            Map<String, String> params = new HashMap<>();
            params.put("mobile", loginActivity.accountEdit.getText().toString());
            params.put("password", loginActivity.passwordEdit.getText().toString());
            // The listener itself is handed to the callback, which reaches the activity through
            // the listener's loginActivity field.
            Http.post(url, params, new LoginResponseCallback(this));
        } else {
            Toast.makeText(loginActivity, "账号或密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
