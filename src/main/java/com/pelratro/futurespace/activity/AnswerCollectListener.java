/*
 * Click handler that sends a collect or uncollect request for the current question. A user without
 * a stored uuid is sent to the login screen instead. Otherwise the request flag is the inverse of
 * the activity's current problemId state, and AnswerCollectCallback applies the toggle once the
 * server confirms it.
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

class AnswerCollectListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerCollectListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences shareUser = activity.getSharedPreferences("userinfo", 0);
        String u = shareUser.getString("uuid", "");
        // An empty uuid means no logged-in user, so no request is made.
        if (TextUtils.isEmpty(u)) {
            Intent i = new Intent(activity, LoginActivity.class);
            activity.startActivity(i);
        } else {
            String url2 = ApiUrls.baseUrl + ApiUrls.collectProblemUrl + ApiUrls.jsonSuffix;
            Map<String, String> map2 = new HashMap<>();
            map2.put("uuid", u);
            // The question id comes from the launching intent, while activity.problemId holds the
            // collected flag.
            map2.put("problemId", activity.getIntent().getStringExtra("problemId"));
            // Flag "0" asks to remove the collection when the state is "1"; any other state sends
            // "1" to add it.
            if ("1".equals(activity.problemId)) {
                map2.put("flag", "0");
            } else {
                map2.put("flag", "1");
            }
            Http.post(url2, map2, new AnswerCollectCallback(this));
        }
    }
}
