/*
 * Validates the password modify form and, if it passes, posts the new password with the
 * verification code, phone number and stored session values. The reply goes to
 * PasswordSubmitCallback.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class PasswordSubmitListener implements View.OnClickListener
{
  final PasswordModifyActivity activity;

  PasswordSubmitListener(PasswordModifyActivity passwordModifyActivity) {
    activity = passwordModifyActivity;
  }

  @Override
  public void onClick(View view) {
    // The checks run in order and stop at the first failure, so only one toast appears per click.
    if (TextUtils.isEmpty(activity.verifyCodeEdit.getText())) {
      Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.isEmpty(activity.passwordEdit.getText())) {
      Toast.makeText(activity, "新密码不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    // Counts characters: "abc12" has length 5 and is rejected, while "abc123" passes.
    if (activity.passwordEdit.getText().length() < 6 ) {
      Toast.makeText(activity, "密码长度不能低于6位", Toast.LENGTH_SHORT).show();
      return;
    }
    if (!activity.passwordEdit.getText().toString().equals(activity.checkPasswordEdit.getText().toString())) {
      Toast.makeText(activity, "请确认两次密码输入一致", Toast.LENGTH_SHORT).show();
      return;
    }

    // Missing uuid or token entries fall back to empty strings, so the request is still sent
    // without them.
    SharedPreferences sharedPreferences = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    String token = sharedPreferences.getString("token", "");
    String uuid = sharedPreferences.getString("uuid", "");
    Map params = new HashMap();
    params.put("uuid", uuid);
    params.put("token", token);
    params.put("yzm", activity.verifyCodeEdit.getText().toString());
    // The phone number is sent as typed; this listener does not run the phone format check that
    // the send code listener applies.
    params.put("mobile", activity.accountEdit.getText().toString());
    params.put("newPwd", activity.passwordEdit.getText().toString());
    Http.post(ApiUrls.baseUrl + ApiUrls.updatePasswordUrl + ApiUrls.jsonSuffix, params, new PasswordSubmitCallback(this));
  }
}
