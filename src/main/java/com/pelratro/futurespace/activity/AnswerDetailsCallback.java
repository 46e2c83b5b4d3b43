/*
 * Stores the answer's collected state from a server reply into AnswerDetailsActivity.collection.
 * The share board reads that field to pick the collect icon and to choose the flag of the next
 * collect request.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerDetailsCallback extends HttpCallback.StringCallback {
    final AnswerDetailsActivity activity;

    AnswerDetailsCallback(AnswerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleCollectionStatus((String) result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleCollectionStatus(String result) {
        com.a.a.k.c(result);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                // The isCollect value is copied as a string, unchanged; a missing key throws and
                // leaves collection as before.
                String msg = json.getString("isCollect");
                activity.collection = msg;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
