/*
 * Applies the topic details reply to SubjectDetailsActivity. The JSON body's "data" member is
 * parsed with Gson into TopicDetailsInfo and stored as activity.topicDetails. Its attention value
 * is copied into activity.attention, and attentionView is styled to match.
 * SubjectAttentionListener reads that field to pick its flag, and AttentionCallback flips it, so
 * this reply sets the starting state for both.
 */
package com.pelratro.futurespace.activity;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.logger.util.LogUtil;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.TopicDetailsInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TopicDetailsCallback extends HttpCallback.StringCallback {

	final SubjectDetailsActivity activity;

	TopicDetailsCallback(SubjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		applyTopicDetails((String) response);
	}

	public void applyTopicDetails(String response)
	{
		LogUtil.log(response);
		if(!TextUtils.isEmpty(response))
		{
			try {
				JSONObject jsonObject = new JSONObject(response);
				// getString throws JSONException when "data" is missing. The catch below logs it,
				// leaving the previous details and button untouched.
				String data = jsonObject.getString("data");
				Gson gson = new Gson();
				TopicDetailsInfo details = gson.fromJson(data, TopicDetailsInfo.class);
				// Gson returns null for data such as "null", and the activity then keeps its
				// previous details.
				if(details == null)
				{
					return;
				}
				activity.topicDetails = details;

				activity.attention = activity.topicDetails.getAttention();
				if("1".equals(activity.attention))
				{
					activity.attentionView.setBackground(activity.getResources()
							.getDrawable(R.drawable.attention_bg_press));
					activity.attentionView.setText("已关注");
					activity.attentionView.setTextColor(activity.getResources()
							.getColor(R.color.text_color));
				}
				else
				{
					activity.attentionView.setBackground(activity.getResources()
							.getDrawable(R.drawable.attention_bg_default));
					activity.attentionView.setTextColor(Color.WHITE);
					activity.attentionView.setText("关注");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(okhttp3.Call call, Exception e) {
	}
}
