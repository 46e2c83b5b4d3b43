/*
 * Handles the login reply that LoginClickListener posts. On code "0" it parses "data" into
 * UserInfo and saves the session fields to the "userinfo" preferences. If a channel id was stored
 * locally, it posts that id with the new token and uuid to the set-channel endpoint through
 * ChannelBindCallback. It then broadcasts "com.zkr.user" with the username, toasts the server
 * message and finishes LoginActivity. Any other code only toasts the message, and a network
 * failure toasts a timeout notice.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelratro.futurespace.bean.UserInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.http.StringCallback;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback extends StringCallback {
    final LoginClickListener loginClickListener;

    LoginResponseCallback(LoginClickListener loginClickListener){
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onSuccess(Object object) {
        handleLoginResponse((String)object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception ex) {
        // Every failure gets the same connection-timeout text, whatever the exception is.
        Toast.makeText(loginClickListener.loginActivity, "连接超时，请检查网络连接情况", Toast.LENGTH_SHORT).show();
    }

    public void handleLoginResponse(String data) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            // code is read with getString, which turns a numeric JSON value into text, so "0"
            // matches both 0 and "0".
            String code = jsonObject.getString("code");
            if ("0".equals(code)) {
                String dataArray = jsonObject.getString("data");
                loginClickListener.loginActivity.userInfo = new Gson().fromJson(dataArray, UserInfo.class);

                SharedPreferences.Editor editor = loginClickListener.loginActivity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
                editor.putString("token", loginClickListener.loginActivity.userInfo.getToken());
                editor.putString("uuid", loginClickListener.loginActivity.userInfo.getUuid());
                editor.putString("phone", loginClickListener.loginActivity.userInfo.getPhone());
                editor.putString("isLive", loginClickListener.loginActivity.userInfo.getIsLive());
                editor.putString("name", loginClickListener.loginActivity.userInfo.getUsername());
                editor.putString("headid", loginClickListener.loginActivity.userInfo.getHeadid());
                // commit writes synchronously, so the channel step below reads back the token and
                // uuid just saved to the same "userinfo" file.
                editor.commit();

                // 将用户的频道关注信息提交到服务器
                String channel = loginClickListener.loginActivity.getSharedPreferences("channelInfo", Context.MODE_PRIVATE).getString("channel", "");
                // A missing "channel" entry defaults to "", which skips the bind post; the login
                // still completes.
                if (!TextUtils.isEmpty(channel)) {
                    SharedPreferences userPreference = loginClickListener.loginActivity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                    String token = userPreference.getString("token", "");
                    String uuid = userPreference.getString("uuid", "");

                    String channelUrl = ApiUrls.baseUrl + ApiUrls.setChannelUrl + ApiUrls.jsonSuffix;
                    Map<String, String> channelParams = new HashMap<>();
                    channelParams.put("token", token);
                    channelParams.put("uuid", uuid);
                    channelParams.put("channelId", channel);
                    Http.post(channelUrl, channelParams, new ChannelBindCallback(this));
                }

                // 发送登录广播
                Intent intent = new Intent();
                intent.setAction("com.zkr.user");
                intent.putExtra("String", loginClickListener.loginActivity.userInfo.getUsername());
                // Receivers of the "com.zkr.user" action get the username under the extra key
                // "String".
                loginClickListener.loginActivity.sendBroadcast(intent);
                // If "message" is missing, getString throws here, after the preferences were saved
                // and the broadcast sent, and the activity is not finished.
                Toast.makeText(loginClickListener.loginActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                // 关闭登录页面
                loginClickListener.loginActivity.finish();
            } else {
                // A non-zero code saves nothing and leaves LoginActivity open.
                Toast.makeText(loginClickListener.loginActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing "code" or "data" key ends here with a printed trace and
            // no toast.
            e.printStackTrace();
        }
    }
}
