/*
 * On click, posts MyFollowActivity's selected channel ids together with the stored token and uuid
 * to the toutiao channel endpoint, then finishes the activity.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class SaveFollowClickListener implements View.OnClickListener {
    final MyFollowActivity followActivity;

    SaveFollowClickListener(MyFollowActivity activity){
        followActivity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences userPreference = followActivity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Missing keys fall back to "", so without a saved login the request still goes out with
        // empty token and uuid.
        String token = userPreference.getString("token", "");
        String uuid = userPreference.getString("uuid", "");

        String followUrl = ApiUrls.baseUrl + ApiUrls.setToutiaoChannelUrl + ApiUrls.jsonSuffix;
        Map<String, String> followParams = new HashMap<>();
        followParams.put("token", token);
        followParams.put("uuid", uuid);
        followParams.put("channelIds", followActivity.getSelectedChannelIds());
        Http.post(followUrl, followParams, new SaveFollowCallback(this));

        // finish follows the post call directly, and SaveFollowCallback reports nothing, so the
        // screen closes whatever the save result.
        followActivity.finish();
    }
}
