/*
 * Sends the chosen identity and interests to the set-first-page endpoint, along with the token and
 * uuid stored in the "userinfo" preferences. It then closes FollowActivity at once, without
 * waiting for the reply.
 */
package com.pelratro.futurespace.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class FollowSaveClickListener implements View.OnClickListener {
    final FollowActivity activity;

    FollowSaveClickListener(FollowActivity followActivity) {
        this.activity = followActivity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences userInfo = this.activity.getSharedPreferences("userinfo", 0);
        // A missing token or uuid is sent as an empty string; it does not stop the request.
        String token = userInfo.getString("token", "");
        String uuid = userInfo.getString("uuid", "");
        String url = new StringBuilder(String.valueOf(ApiUrls.baseUrl)).append(ApiUrls.setFirstPageUrl).append(ApiUrls.jsonSuffix).toString();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uuid", uuid);
        params.put("idenId", this.activity.getSelectedIdentityId());
        params.put("interestIds", this.activity.getSelectedInterestIds());
        Http.post(url, params, new FollowSaveCallback(this));
        // The screen closes before the reply arrives, so a failed save is never shown to the user.
        this.activity.finish();
    }
}
