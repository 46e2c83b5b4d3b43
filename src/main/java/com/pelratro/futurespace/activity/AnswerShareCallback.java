/*
 * Receives the server reply to the share report that AnswerShareResultListener posts after a
 * successful share. It logs the reply and parses its message field, but shows nothing to the user
 * and changes no state.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerShareCallback extends HttpCallback.StringCallback {
    final AnswerShareResultListener owner;

    AnswerShareCallback(AnswerShareResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleShareResponse((String) result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleShareResponse(String result) {
        Log.e("AnswerDetailsActivity", "onResponse: " + result);
        // An empty or null reply is only logged and never parsed.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String msg = json.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
