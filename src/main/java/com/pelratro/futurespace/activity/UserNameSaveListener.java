/*
 * Save button handler on the name screen. A trimmed name that is empty or equal to the current one
 * does nothing. Otherwise the name is posted with the token and uuid. Without waiting for the
 * reply, a broadcast carrying the name is sent and the screen is finished. UserNameSaveCallback
 * writes the preference later.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class UserNameSaveListener implements View.OnClickListener {

	final UserNameModifyActivity activity;

	UserNameSaveListener(UserNameModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String newUsername = activity.usernameEdit.getText().toString().trim();
		// Trimming first means " abc " and "abc" compare equal, and an all-space name counts as
		// empty.
		if(activity.userName.equals(newUsername) || newUsername.equals(""))return;
		String addressURL = ApiUrls.baseUrl+ ApiUrls.updateUsernameUrl + ApiUrls.jsonSuffix;
		SharedPreferences sharedPref = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		String token = sharedPref.getString("token", "");
		String uuid = sharedPref.getString("uuid", "");
		Map<String, String> m = new HashMap<>();
		m.put("token", token);
		m.put("uuid", uuid);
		try {
			m.put("newUsername", URLEncoder.encode(newUsername, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Http.post(addressURL, m, new UserNameSaveCallback(this, newUsername));
		Intent intent = new Intent();
		intent.setAction("com.zkr.user_name");
		// The broadcast carries the unencoded name, while the posted form carries the URL-encoded
		// one.
		intent.putExtra("name", newUsername);
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
