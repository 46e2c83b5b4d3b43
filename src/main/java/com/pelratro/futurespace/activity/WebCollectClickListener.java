/*
 * Handles the web page's collect button. Without a stored token it opens LoginActivity. Otherwise
 * it posts the page id, token, uuid and a toggle flag to the collect endpoint, and
 * WebCollectStatsCallback applies the reply.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class WebCollectClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebCollectClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = this.activity.getSharedPreferences("userinfo", 0);
        String token = sp.getString("token", "");
        String uuid = sp.getString("uuid", "");
        // An empty token stands for logged out, so the login screen opens and no request is sent.
        if (token.equals("")) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        Log.e("WebActivity", "onClick:存储是否收藏 " + this.activity.collection);
        String url = ApiUrls.baseUrl + ApiUrls.collectUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("id", this.activity.id);
        params.put("token", token);
        params.put("uuid", uuid);
        // The flag is the inverse of the current state: "1" sends "0", while "0", null or any
        // other value sends "1".
        if ("1".equals(this.activity.collection)) {
            params.put("flag", "0");
        } else {
            params.put("flag", "1");
        }
        Http.post(url, params, new WebCollectStatsCallback(this));
    }
}
