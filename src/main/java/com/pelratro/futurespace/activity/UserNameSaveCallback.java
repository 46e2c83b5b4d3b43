/*
 * Handles the reply to the name change posted by UserNameSaveListener. Any successful reply,
 * whatever its body, stores the trimmed name captured at click time under "name" in the userinfo
 * preferences. A failure leaves the stored name unchanged.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratro.futurespace.http.HttpCallback;

class UserNameSaveCallback extends HttpCallback.StringCallback {

	final UserNameSaveListener saveListener;

	final String name;

	UserNameSaveCallback(UserNameSaveListener saveListener, String name) {
		this.saveListener = saveListener;
		this.name = name;
	}

	@Override
	public void onSuccess(Object response) {
		saveUserName((String) response);
	}

	public void saveUserName(String response)
	{
		SharedPreferences sharedPref = saveListener.activity.getSharedPreferences
				("userinfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("name", name);
		editor.commit();
	}

	@Override
	public void onFailure(okhttp3.Call call, Exception e) {
	}
}
