/*
 * Applies the collect endpoint's reply to the video screen. Once isAccepted lets the reply
 * through, the activity's collection string flips between "1" and "0" and the icon changes to
 * match. When the details say counts are shown, the number on collectionBtn also moves by one.
 * Adding a collection sends a collectionAction count event titled with shareTitle. The reply's
 * message is then shown as a short toast.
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

class VideoCollectResultCallback extends HttpCallback.StringCallback {
    final VideoCollectClickListener clickListener;

    VideoCollectResultCallback(VideoCollectClickListener collectClickListener) {
        this.clickListener = collectClickListener;
    }

    @Override
    public void onSuccess(Object data) {
        handleCollectResponse((String) data);
    }

    public void handleCollectResponse(String str) {
        Log.e("VideoActivity", "onResponse:collect -> " + str);
        // Only a reply with code "0" flips the state; any other reply just shows its message.
        if (!TextUtils.isEmpty(str)) {
            // A false isAccepted result returns here, before any state, icon, count or toast
            // change.
            if (!isAccepted(this.clickListener.activity, str)) {
                return;
            }
            // The value must be exactly "1" or "0" to flip; any other value changes nothing here
            // but still reaches the toast.
            if ("1".equals(this.clickListener.activity.collection)) {
                this.clickListener.activity.collection = "0";
                // The count moves only when getCountShow is "1". It is read back from
                // collectionBtn's own text, so "5" becomes "4" on an uncollect; that text must be
                // a plain integer for parseInt.
                if ("1".equals(this.clickListener.activity.videoDetails.getCountShow())) {
                    VideoActivity videoActivity = this.clickListener.activity;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(Integer.parseInt(this.clickListener.activity.collectionBtn.getText().toString()) - 1);
                    stringBuilder.append("");
                    videoActivity.collectionBtn.setText(stringBuilder.toString());
                }
                this.clickListener.activity.collectionImg.setImageDrawable(this.clickListener.activity.getResources().getDrawable(R.mipmap.icon_collection_default));
            } else if ("0".equals(this.clickListener.activity.collection)) {
                this.clickListener.activity.collection = "1";
                if ("1".equals(this.clickListener.activity.videoDetails.getCountShow())) {
                    VideoActivity videoActivity2 = this.clickListener.activity;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(Integer.parseInt(this.clickListener.activity.collectionBtn.getText().toString()) + 1);
                    stringBuilder2.append("");
                    videoActivity2.collectionBtn.setText(stringBuilder2.toString());
                }
                this.clickListener.activity.collectionImg.setImageDrawable(this.clickListener.activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
                // Only adding a collection is reported to analytics; removing one sends no event.
                CountEvent event = new CountEvent("collectionAction");
                event.addKeyValue("title", this.clickListener.activity.shareTitle);
                JAnalyticsInterface.onEvent(this.clickListener.activity, event);
            }
            try {
                // Toast duration 0 is LENGTH_SHORT. A reply without "message" is caught and
                // printed, and no toast shows.
                Toast.makeText(this.clickListener.activity, new JSONObject(str).getString("message"), 0).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
