/*
 * Praise button handler on the video screen. A missing token opens the login screen instead of
 * posting. Otherwise the content id, token and uuid are posted with a flag chosen from
 * commentContent. VideoPraiseCallback flips commentContent once the server accepts.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class VideoPraiseListener implements View.OnClickListener {

	final VideoActivity activity;

	VideoPraiseListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPref = activity.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		final String token = sharedPref.getString("token", "");
		String uuid = sharedPref.getString("uuid", "");
		if(TextUtils.isEmpty(token))
		{
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			return;
		}

		// Before posting, the current praise state is copied into videoDetails, so that object
		// holds the state as of this click, not the pending toggle.
		if(activity.commentContent != null)
		{
			activity.videoDetails.setIsUp(activity.commentContent);
		}
		String addressURL = ApiUrls.baseUrl+ ApiUrls.upContentUrl + ApiUrls.jsonSuffix;
		Map<String, String> m = new HashMap<>();
		m.put("contentId", activity.id);
		m.put("token", token);
		m.put("uuid", uuid);
		// flag "0" withdraws an existing praise, "1" adds one
		if("1".equals(activity.commentContent))
		{
			m.put("flag", "0");
		}
		else
		{
			m.put("flag", "1");
		}

		Http.post(addressURL, m, new VideoPraiseCallback(this));
	}
}
