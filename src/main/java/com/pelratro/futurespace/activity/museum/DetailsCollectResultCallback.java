/*
 * Handles the server's reply to a collect or uncollect request sent from the details share board.
 * An accepted reply toggles activity.collection between "1" and "0". It also updates the collect
 * button's deQ icon when isCountShown allows it, then toasts the reply's "message".
 */
package com.pelratro.futurespace.activity.museum;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.shareboard.SnsPlatform;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DetailsCollectResultCallback extends HttpCallback.StringCallback {
    /**
     * Kept so the reply can reach the activity's collection state.
     */
    final DetailsShareBoardListener outer;
    /**
     * The board button the tap came from, whose deQ icon is updated.
     */
    final SnsPlatform shareItem;

    DetailsCollectResultCallback(DetailsShareBoardListener outer, SnsPlatform shareItem) {
        this.outer = outer;
        this.shareItem = shareItem;
    }

    @Override
    public void onResponse(Object response) {
        onCollectResult((String) response);
    }

    public void onCollectResult(String json) {
        Log.e("===", "onResponse:collect -> " + json);
        // Only a reply with code "0" flips the state; any other reply just shows its message. An
        // empty body changes nothing and shows no toast.
        if (!TextUtils.isEmpty(json)) {
            if (!isAccepted(outer.activity, json)) {
                return;
            }

            // Only the exact values "1" and "0" are toggled: "1" becomes "0" with the default
            // icon, and "0" becomes "1" with the passed icon. Any other value, including null,
            // stays as it is while the message is still shown.
            if ("1".equals(outer.activity.collection)) {//存储是否收藏是1
                Log.e("ActivityDetailsActivity", "onClick:-1 ");
                outer.activity.collection = "0";
                if (outer.activity.isCountShown(outer.activity.answerDetails)) {
                    shareItem.deQ = String.valueOf(R.mipmap.icon_collection_default);
                }
            } else if ("0".equals(outer.activity.collection)) {//存储是否收藏是0
                Log.e("ActivityDetailsActivity", "onClick:+1 ");
                outer.activity.collection = "1";
                if (outer.activity.isCountShown(outer.activity.answerDetails)) {
                    shareItem.deQ = String.valueOf(R.mipmap.icon_collection_passed);
                }
            }

            // Runs after the toggle, so a reply without a "message" key still flips the state but
            // shows no toast.
            try {
                JSONObject jsonObject = new JSONObject(json);
                Log.e("ActivityDetailsActivity", "onResponse: " + jsonObject.getString("message"));
                Toast.makeText(outer.activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed request leaves collection and the icon unchanged and shows nothing.
     */
    @Override
    public void onFailure(okhttp3.Call request, Exception e) {

    }
}
