/*
 * Click handler for the topic's attention button. Without a stored token, the user is sent to the
 * login screen and nothing is posted. Otherwise it posts the token, uuid and topicId, plus a flag
 * chosen from the activity's current attention value. AttentionCallback flips that value once the
 * server accepts.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class SubjectAttentionListener implements View.OnClickListener {
	final SubjectDetailsActivity activity;

	SubjectAttentionListener(SubjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPref = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		String token = sharedPref.getString("token", "");
		String uuid = sharedPref.getString("uuid", "");
		// Only an empty or absent token counts as logged out; the uuid is not checked.
		if(token.equals(""))
		{
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			return;
		}
		String addressURL = ApiUrls.baseUrl+ ApiUrls.attentionTopicUrl + ApiUrls
				.jsonSuffix;

		Map<String, String> m = new HashMap<>();
		m.put("token", token);
		m.put("uuid", uuid);
		m.put("topicId", activity.topicId);
		// flag "0" removes an existing attention, "1" adds one
		if("1".equals(activity.attention))
		{
			m.put("flag", "0");
		}
		else
		{
			m.put("flag", "1");
		}

		Http.post(addressURL, m, new AttentionCallback(this));
	}
}
