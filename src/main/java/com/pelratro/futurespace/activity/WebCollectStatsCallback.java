/*
 * Applies the collect endpoint's reply for the web page's collect button. Once isAccepted lets the
 * reply through, the activity's collection string flips between "1" and "0" and imgCollection is
 * swapped. When isCountShowEnabled holds for detailsInfo, collectionText moves by one. A new
 * collection also records a collectionAction event. The reply's message is then logged and shown
 * as a toast.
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

class WebCollectStatsCallback extends HttpCallback.StringCallback {
    final WebCollectClickListener clickListener;

    WebCollectStatsCallback(WebCollectClickListener collectClickListener) {
        this.clickListener = collectClickListener;
    }

    @Override
    public void onSuccess(Object data) {
        handleCollectResponse((String) data);
    }

    public void handleCollectResponse(String str) {
        Log.e("WebActivity", "onResponse:collect -> " + str);
        // Only a reply with code "0" flips the state; any other reply just shows its message.
        if (!TextUtils.isEmpty(str)) {
            // A false isAccepted result returns here, before the state, icon, count or toast
            // change.
            if (!isAccepted(this.clickListener.activity, str)) {
                return;
            }
            // collection must be exactly "1" or "0" to flip; any other value skips straight to the
            // toast.
            if ("1".equals(this.clickListener.activity.collection)) {
                Log.e("WebActivity", "onClick:-1 ");
                this.clickListener.activity.collection = "0";
                if (this.clickListener.activity.isCountShowEnabled(this.clickListener.activity.detailsInfo)) {
                    WebActivity webActivity = this.clickListener.activity;
                    StringBuilder stringBuilder = new StringBuilder();
                    // collectionText is the count's only source, so "7" becomes "6" on an
                    // uncollect. parseInt needs a plain integer there.
                    stringBuilder.append(Integer.parseInt(this.clickListener.activity.collectionText.getText().toString()) - 1);
                    stringBuilder.append("");
                    webActivity.collectionText.setText(stringBuilder.toString());
                }
                this.clickListener.activity.imgCollection.setImageDrawable(this.clickListener.activity.getResources().getDrawable(R.mipmap.icon_collection_default));
            } else if ("0".equals(this.clickListener.activity.collection)) {
                Log.e("WebActivity", "onClick:+1 ");
                this.clickListener.activity.collection = "1";
                if (this.clickListener.activity.isCountShowEnabled(this.clickListener.activity.detailsInfo)) {
                    WebActivity webActivity2 = this.clickListener.activity;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(Integer.parseInt(this.clickListener.activity.collectionText.getText().toString()) + 1);
                    stringBuilder2.append("");
                    webActivity2.collectionText.setText(stringBuilder2.toString());
                }
                this.clickListener.activity.imgCollection.setImageDrawable(this.clickListener.activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
                // Only a new collection is counted. The title key is added only when detailsInfo
                // has a title, so the event can be sent without one.
                CountEvent event = new CountEvent("collectionAction");
                if (this.clickListener.activity.detailsInfo.getTitle() != null) {
                    event.addKeyValue("title", this.clickListener.activity.detailsInfo.getTitle());
                }
                JAnalyticsInterface.onEvent(this.clickListener.activity, event);
            }
            try {
                // message is read from a fresh parse of the reply. If it is missing, the
                // JSONException is printed and no toast appears.
                JSONObject object = new JSONObject(str);
                Log.e("WebActivity", "onResponse: " + object.getString("message"));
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
