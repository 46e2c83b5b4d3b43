/*
 * Turns a message whose what is 1 into a POST that fetches the announcement list for a stream. The
 * request carries the token and uuid stored in the "userinfo" preferences, plus the hosting
 * intent's "liveId" extra as streamId. AnnouncementListCallback receives the response. Messages
 * with any other code go only to the base Handler.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class AnnouncementHandler extends Handler {
    final AnnouncementFragment fragment;

    AnnouncementHandler(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String urlString = ApiUrls.baseUrl + ApiUrls
                    .getAnnouncementListUrl +
                    ApiUrls.jsonSuffix;
            SharedPreferences sharedPreferences = fragment.getActivity()
                    .getSharedPreferences
                            ("userinfo", Context.MODE_PRIVATE);
            // Missing preference values fall back to empty strings, so the request is still sent
            // when nothing has been stored.
            String token = sharedPreferences.getString("token", "");
            String uuid = sharedPreferences.getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uuid", uuid);
            // The fragment must be attached here, because both the preferences and the intent are
            // read through getActivity().
            params.put("streamId", fragment.getActivity().getIntent().getStringExtra("liveId"));

            Http.post(urlString, params,
                    new AnnouncementListCallback(this));
        }
        super.handleMessage(msg);
    }
}
