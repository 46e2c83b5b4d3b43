/*
 * Click handler for the question screen's submit button. Both the title and the description must
 * be non-empty. It then posts the stored uuid and both URL-encoded texts as a form, and the reply
 * goes to QuestionSubmitCallback, which closes the screen on success.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.logger.util.LogUtil;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class QuestionSubmitListener implements View.OnClickListener {
	final ToQuestionActivity activity;

	QuestionSubmitListener(ToQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(!TextUtils.isEmpty(activity.titleEdit.getText().toString()) && !TextUtils.isEmpty
				(activity.descEdit.getText().toString())) {
			String addressURL = ApiUrls.baseUrl+ ApiUrls.userProblemUrl + ApiUrls.jsonSuffix;
			SharedPreferences sharedPref = activity.getSharedPreferences("userinfo",
					Context.MODE_PRIVATE);
			String uuid = sharedPref.getString("uuid", "");

			Map<String, String> m = new HashMap<>();
			m.put("uuid", uuid);
			try {
				// Both fields are percent-encoded in UTF-8, a charset every JVM supports, so the
				// catch is not reached in practice.
				m.put("title", URLEncoder.encode(activity.titleEdit.getText().toString(),
						"UTF-8"));
				m.put("problem", URLEncoder.encode(activity.descEdit.getText().toString(),
						"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// The logged map holds the encoded values, so a title "a b" appears as "a+b".
			LogUtil.logMap(m);
			Http.post(addressURL, m, new QuestionSubmitCallback(this));
		}
		else
		{
			Toast.makeText(activity, "请输入问题和描述",Toast.LENGTH_SHORT).show();
		}
	}
}
