/*
 * Applies the server reply to an answer collect or uncollect request started from the share board.
 * isAccepted gates the reply. When it passes, the activity's collection flag flips between "1" and
 * "0". When isCountShown also holds for the current answer, the clicked board item's deQ is set to
 * the matching collection drawable. The reply's message is then shown as a toast.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.shareboard.SnsPlatform;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerCollectResultCallback extends HttpCallback.StringCallback {
    final AnswerShareBoardListener owner;
    /**
     * The share-board entry that was clicked; its deQ is updated to reflect the new collected
     * state.
     */
    final SnsPlatform shareItem;

    AnswerCollectResultCallback(AnswerShareBoardListener owner, SnsPlatform snsPlatform) {
        this.owner = owner;
        this.shareItem = snsPlatform;
    }

    @Override
    public void onSuccess(Object result) {
        handleCollectResponse((String) result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleCollectResponse(String result) {
        Log.e("===", "onResponse:collect -> " + result);
        // Only a reply with code "0" flips the state; any other reply just shows its message.
        if (!TextUtils.isEmpty(result)) {
            // A false result from isAccepted returns here, before the flag changes and before any
            // toast.
            if (!isAccepted(owner.activity, result)) {
                return;
            }
            // Only the exact values "1" and "0" toggle. Any other value, such as null before the
            // status reply has arrived, leaves the flag and icon unchanged but still shows the
            // message.
            if ("1".equals(owner.activity.collection)) {
                Log.e("AnswerDetailsActivity", "onClick:-1 ");
                owner.activity.collection = "0";
                if (owner.activity.isCountShown(owner.activity.answerBean)) {
                    // The drawable resource id is stored as its decimal string via String.valueOf.
                    shareItem.deQ = String.valueOf(R.mipmap.icon_collection_default);
                }
            } else if ("0".equals(owner.activity.collection)) {
                Log.e("AnswerDetailsActivity", "onClick:+1 ");
                owner.activity.collection = "1";
                if (owner.activity.isCountShown(owner.activity.answerBean)) {
                    shareItem.deQ = String.valueOf(R.mipmap.icon_collection_passed);
                }
            }
            // The message toast is shown whichever branch ran; a reply without a message key falls
            // into the catch and shows nothing.
            try {
                JSONObject json = new JSONObject(result);
                String msg = json.getString("message");
                Log.e("AnswerDetailsActivity", "onResponse: " + msg);
                Toast.makeText(owner.activity, json.getString("message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
