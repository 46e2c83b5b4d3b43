/*
 * Handles the reply to the attention request sent by SubjectAttentionListener. An accepted reply
 * flips the activity's shared attention string between "1" and "0" and restyles attentionView to
 * match, so the next click sends the opposite flag. TopicDetailsCallback sets the same field and
 * button from the loaded details, so both classes must keep the same "1"/"0" meaning and styling.
 */
package com.pelratro.futurespace.activity;

import android.graphics.Color;
import android.text.TextUtils;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.http.HttpCallback;

class AttentionCallback extends HttpCallback.StringCallback {

	final SubjectAttentionListener listener;

	AttentionCallback(SubjectAttentionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object response) {
		updateAttention((String) response);
	}

	public void updateAttention(String response)
	{
		// Only a reply with code "0" counts as success; any other reply just shows its message. An
		// empty reply leaves the state and the button unchanged.
		if(!TextUtils.isEmpty(response))
		{
			if (!isAccepted(listener.activity, response)) {
				return;
			}
			// Any value other than "1", including null before the details load, is treated as not
			// set and becomes "1".
			if("1".equals(listener.activity.attention))
			{
				listener.activity.attention = "0";
				listener.activity.attentionView.setBackground(listener.activity.getResources()
						.getDrawable(R.drawable.attention_bg_default));
				listener.activity.attentionView.setText("关注");
				listener.activity.attentionView.setTextColor(Color.WHITE);
			}
			else
			{
				listener.activity.attention = "1";
				listener.activity.attentionView.setBackground(listener.activity.getResources()
						.getDrawable(R.drawable.attention_bg_press));
				listener.activity.attentionView.setText("已关注");
				listener.activity.attentionView.setTextColor(listener.activity.getResources
						().getColor(R.color.text_color));
			}
		}
	}

	@Override
	public void onFailure(okhttp3.Call call, Exception e) {
	}
}
