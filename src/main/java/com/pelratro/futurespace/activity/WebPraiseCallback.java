/*
 * Applies the praise endpoint's reply to the web page, using the activity's commentCount field as
 * the praise state. Once isAccepted lets the reply through, "0" becomes "1": the icon shows as
 * pressed, praiseText goes up by one and a zanAction event is recorded. Any other value becomes
 * "0": the icon returns to the default and the count goes down by one. The count moves only when
 * isCountShowEnabled holds for detailsInfo, and the reply's message ends as a toast.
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

class WebPraiseCallback extends HttpCallback.StringCallback {
    final WebPraiseClickListener clickListener;

    WebPraiseCallback(WebPraiseClickListener praiseClickListener) {
        this.clickListener = praiseClickListener;
    }

    @Override
    public void onSuccess(Object data) {
        handlePraiseResponse((String) data);
    }

    public void handlePraiseResponse(String str) {
        Log.e("WebActivity", "onResponse:praise-> " + str);
        // Only a reply with code "0" flips the state; any other reply just shows its message.
        if (!TextUtils.isEmpty(str)) {
            // A false isAccepted result returns before any change or toast.
            if (!isAccepted(this.clickListener.activity, str)) {
                return;
            }
            // Only "0" counts as not praised; "1", null or any other value takes the unpraise
            // branch.
            if ("0".equals(this.clickListener.activity.commentCount)) {
                this.clickListener.activity.commentCount = "1";
                this.clickListener.activity.imgPraise.setImageDrawable(this.clickListener.activity.getResources().getDrawable(R.mipmap.bottom_icon_praise_p));
                if (this.clickListener.activity.isCountShowEnabled(this.clickListener.activity.detailsInfo)) {
                    WebActivity webActivity = this.clickListener.activity;
                    StringBuilder stringBuilder = new StringBuilder();
                    // praiseText supplies the current count, so "3" becomes "4"; it must hold a
                    // plain integer for parseInt.
                    stringBuilder.append(Integer.parseInt(this.clickListener.activity.praiseText.getText().toString()) + 1);
                    stringBuilder.append("");
                    webActivity.praiseText.setText(stringBuilder.toString());
                }
                CountEvent event = new CountEvent("zanAction");
                // The title key is added only when detailsInfo has a title.
                if (this.clickListener.activity.detailsInfo.getTitle() != null) {
                    event.addKeyValue("title", this.clickListener.activity.detailsInfo.getTitle());
                }
                JAnalyticsInterface.onEvent(this.clickListener.activity, event);
            } else {
                this.clickListener.activity.commentCount = "0";
                this.clickListener.activity.imgPraise.setImageDrawable(this.clickListener.activity.getResources().getDrawable(R.mipmap.bottom_icon_praise_d));
                if (this.clickListener.activity.isCountShowEnabled(this.clickListener.activity.detailsInfo)) {
                    WebActivity webActivity2 = this.clickListener.activity;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(Integer.parseInt(this.clickListener.activity.praiseText.getText().toString()) - 1);
                    stringBuilder2.append("");
                    webActivity2.praiseText.setText(stringBuilder2.toString());
                }
            }
            try {
                // The message key is read from a fresh parse. If it is missing, the exception is
                // printed and no toast shows.
                JSONObject object = new JSONObject(str);
                Toast.makeText(this.clickListener.activity, object.getString("message"), 0).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
