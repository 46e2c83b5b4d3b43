/*
 * Handles the server reply to a question collect or uncollect request sent by
 * AnswerCollectListener. The reply is parsed as JSON, and only code "0" changes anything: the
 * activity's problemId flag toggles, the collection icon changes to match and a toast is shown. A
 * flag of "1" means collected; any other value means not collected.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerCollectCallback extends HttpCallback.StringCallback {
    final AnswerCollectListener owner;

    AnswerCollectCallback(AnswerCollectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleCollectResult((String) result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleCollectResult(String result) {
        com.a.a.k.c(result);
        // An empty or null reply is skipped, leaving the flag and icon as they were.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String code = json.getString("code");
                // Any code other than "0" leaves the flag and icon as they were and shows no
                // toast.
                if ("0".equals(code)) {
                    // Here problemId holds the collected flag, not an id. For example, "1" becomes
                    // "0", the icon becomes the default one and the cancel toast is shown; any
                    // other value becomes "1" with the collected icon.
                    if ("1".equals(owner.activity.problemId)) {
                        owner.activity.problemId = "0";
                        owner.activity.collectionImg.setImageDrawable(owner.activity.getResources().getDrawable(R.mipmap.icon_collection_default));
                        Toast.makeText(owner.activity, "取消收藏", Toast.LENGTH_LONG).show();
                    } else {
                        owner.activity.problemId = "1";
                        owner.activity.collectionImg.setImageDrawable(owner.activity.getResources().getDrawable(R.mipmap.icon_collection_passed));
                        Toast.makeText(owner.activity, "收藏成功", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing code key ends here, with the state unchanged.
                e.printStackTrace();
            }
        }
    }
}
