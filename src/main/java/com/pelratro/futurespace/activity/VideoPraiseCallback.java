/*
 * Handles the reply to the praise toggle posted by VideoPraiseListener. An accepted reply flips
 * the activity's commentContent between "0" and "1" and swaps praiseImg. It adjusts the shown
 * count when getCountShow is "1" and toasts the server's message. A newly added praise is also
 * reported as an analytics count event carrying the video's share title.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VideoPraiseCallback extends HttpCallback.StringCallback {

	final VideoPraiseListener praiseListener;

	VideoPraiseCallback(VideoPraiseListener praiseListener) {
		this.praiseListener = praiseListener;
	}

	@Override
	public void onSuccess(Object response) {
		onPraiseResult((String) response);
	}

	public void onPraiseResult(String response)
	{
		Log.e("VideoActivity", "onResponse:视频点赞-> "+response);
		// Only a reply with code "0" flips the state; any other reply just shows its message.
		if(!TextUtils.isEmpty(response))
		{
			if (!isAccepted(praiseListener.activity, response)) {
				return;
			}
			// This checks for "0", while VideoPraiseListener checks for "1". A null or other value
			// lands in the else branch and becomes "0".
			if("0".equals(praiseListener.activity.commentContent))
			{
				praiseListener.activity.commentContent = "1";
				praiseListener.activity.praiseImg.setImageDrawable(praiseListener.activity.getResources()
						.getDrawable(R.mipmap.bottom_icon_praise_p));

				// For example, a shown "12" becomes "13" here, or "11" in the branch below.
				if("1".equals(praiseListener.activity.videoDetails.getCountShow()))
				{
					int num = Integer.parseInt(praiseListener.activity.praiseNum.getText().toString());
					praiseListener.activity.praiseNum.setText(num+1+"");
				}

				CountEvent event = new CountEvent("zanAction");
				event.addKeyValue("title", praiseListener.activity.shareTitle);
				JAnalyticsInterface.onEvent(praiseListener.activity, event);
			}
			else
			{
				praiseListener.activity.commentContent = "0";
				praiseListener.activity.praiseImg.setImageDrawable(praiseListener.activity.getResources()
						.getDrawable(R.mipmap.bottom_icon_praise_d));

				if("1".equals(praiseListener.activity.videoDetails.getCountShow()))
				{
					int num = Integer.parseInt(praiseListener.activity.praiseNum.getText().toString());
					praiseListener.activity.praiseNum.setText(num-1+"");
				}
			}

			// The message is read after the state change, so a reply without "message" still flips
			// the state and only the toast is skipped.
			try {
				JSONObject jsonObject = new JSONObject(response);
				String message = jsonObject.getString("message");
				Toast.makeText(praiseListener.activity, message,Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(okhttp3.Call call, Exception e) {
	}
}
