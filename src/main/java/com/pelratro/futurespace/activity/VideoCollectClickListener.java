/*
 * Turns a tap on the video collect control into a toggle request. Without a stored token it opens
 * LoginActivity. Otherwise it posts the video id, token, uuid and the wanted flag to the collect
 * endpoint, and VideoCollectResultCallback applies the reply.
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

class VideoCollectClickListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoCollectClickListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = activity.getSharedPreferences("userinfo", 0);
        String token = sp.getString("token", "");
        String uuid = sp.getString("uuid", "");
        // An empty token stands for logged out, so the login screen opens and no request is sent.
        if (token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        Log.e("VideoActivity", "onClick:存储是否收藏 " + activity.collection);
        String url = ApiUrls.baseUrl + ApiUrls.collectUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("id", activity.id);
        params.put("token", token);
        params.put("uuid", uuid);
        // The flag asks for the opposite of the current state: "1" (collected) sends "0", while
        // "0", null or any other value sends "1".
        if ("1".equals(activity.collection)) {
            params.put("flag", "0");
        } else {
            params.put("flag", "1");
        }
        Http.post(url, params, new VideoCollectResultCallback(this));
    }
}
