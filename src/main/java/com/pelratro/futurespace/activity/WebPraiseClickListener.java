/*
 * Sends a praise toggle for the web page. A tap with no stored token opens LoginActivity.
 * Otherwise the page id is sent as contentId, together with token, uuid and a flag, to the praise
 * endpoint, and WebPraiseCallback applies the reply.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class WebPraiseClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebPraiseClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = this.activity.getSharedPreferences("userinfo", 0);
        String token = sp.getString("token", "");
        String uuid = sp.getString("uuid", "");
        // An empty token is treated as logged out, so no request is made.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        String url = ApiUrls.baseUrl + ApiUrls.upContentUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("contentId", this.activity.id);
        params.put("token", token);
        params.put("uuid", uuid);
        // commentCount "1" sends flag "0" to remove the praise; every other value, null included,
        // sends "1" to add it.
        if ("1".equals(this.activity.commentCount)) {
            params.put("flag", "0");
        } else {
            params.put("flag", "1");
        }
        Http.post(url, params, new WebPraiseCallback(this));
    }
}
