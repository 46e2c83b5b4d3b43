/*
 * Applies the collect reply when collect was chosen from the web page's share board. Once
 * isAccepted lets the reply through, the activity's collection string flips between "1" and "0"
 * and the imgCollection icon follows. If isCountShowEnabled holds for detailsInfo, collectionText
 * also moves by one. Unlike WebCollectStatsCallback, it sends no analytics event. The reply's
 * message is logged and shown as a short toast.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WebCollectCallback extends HttpCallback.StringCallback {
    /**
     * Share-board listener that posted the request; the activity is reached through it.
     */
    final WebShareBoardListener shareListener;

    WebCollectCallback(WebShareBoardListener shareBoardListener) {
        this.shareListener = shareBoardListener;
    }

    @Override
    public void onSuccess(Object data) {
        handleCollectResponse((String) data);
    }

    public void handleCollectResponse(String str) {
        Log.e("WebActivity", "onResponse:collect -> " + str);
        // Only a reply with code "0" flips the state; any other reply just shows its message.
        if (!TextUtils.isEmpty(str)) {
            // A false isAccepted result returns before any state change or toast.
            if (!isAccepted(this.shareListener.activity, str)) {
                return;
            }
            // Values other than "1" and "0" leave the state, icon and count as they are; only the
            // toast follows.
            if ("1".equals(this.shareListener.activity.collection)) {
                Log.e("WebActivity", "onClick:-1 ");
                this.shareListener.activity.collection = "0";
                // The count is parsed from collectionText's own text, so "12" becomes "11" here.
                // Text that is not a plain integer makes parseInt throw.
                if (this.shareListener.activity.isCountShowEnabled(this.shareListener.activity.detailsInfo)) {
                    WebActivity webActivity = this.shareListener.activity;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(Integer.parseInt(this.shareListener.activity.collectionText.getText().toString()) - 1);
                    stringBuilder.append("");
                    webActivity.collectionText.setText(stringBuilder.toString());
                }
                this.shareListener.activity.imgCollection.setImageDrawable(this.shareListener.activity.getResources().getDrawable(R.mipmap.icon_collection_default));
            } else if ("0".equals(this.shareListener.activity.collection)) {
                Log.e("WebActivity", "onClick:+1 ");
                this.shareListener.activity.collection = "1";
                if (this.shareListener.activity.isCountShowEnabled(this.shareListener.activity.detailsInfo)) {
                    WebActivity webActivity2 = this.shareListener.activity;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(Integer.parseInt(this.shareListener.activity.collectionText.getText().toString()) + 1);
                    stringBuilder2.append("");
                    webActivity2.collectionText.setText(stringBuilder2.toString());
                }
                this.shareListener.activity.imgCollection.setImageDrawable(this.shareListener.activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
            }
            try {
                // The reply is parsed a second time only to read message. If the key is missing,
                // the exception is printed and no toast shows.
                JSONObject object = new JSONObject(str);
                Log.e("WebActivity", "onResponse: " + object.getString("message"));
                Toast.makeText(this.shareListener.activity, object.getString("message"), 0).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
