/*
 * Click handler for the answer screen's submit button. It checks that the answer box is not empty,
 * then builds a form map from the stored uuid, the question id and the URL-encoded answer text. It
 * posts that map and leaves the reply to AnswerSubmitCallback.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the typed answer to the question whose id came in the "problemId" extra.
 */
class AnswerSubmitListener implements View.OnClickListener {
	final ToAnswerActivity activity;

	AnswerSubmitListener(ToAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(!TextUtils.isEmpty(activity.descEdit.getText().toString())) {
			String addressURL = ApiUrls.baseUrl+ ApiUrls.userAnswerUrl + ApiUrls.jsonSuffix;
			SharedPreferences sharedPref = activity.getSharedPreferences("userinfo",
					Context.MODE_PRIVATE);
			// An absent uuid preference is sent as an empty string.
			String uuid = sharedPref.getString("uuid", "");

			Map<String, String> m = new HashMap<>();
			m.put("uuid", uuid);
			m.put("problemId", activity.getIntent().getStringExtra("problemId"));
			try {
				// Percent-encoding turns a space into "+". UTF-8 is always supported, so the catch
				// is not reached in practice.
				m.put("desc", URLEncoder.encode(activity.descEdit.getText().toString(),
						"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			Http.post(addressURL, m, new AnswerSubmitCallback(this));
		}
		else
		{
			Toast.makeText(activity, "您还没有回答",Toast.LENGTH_SHORT).show();
		}
	}
}
