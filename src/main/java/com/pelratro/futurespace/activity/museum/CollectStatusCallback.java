/*
 * Handles the reply that says whether the user has collected an activity. The body is logged,
 * parsed as JSON, and its isCollect value is stored as a string in the owning
 * ActivityDetailsActivity's collection field. A failed request is ignored, so the field keeps
 * whatever value it had before.
 */
package com.pelratro.futurespace.activity.museum;

import android.text.TextUtils;

import com.logger.util.LogUtil;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class CollectStatusCallback extends HttpCallback.StringCallback {

    final ActivityDetailsActivity activity;

    CollectStatusCallback(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        String json = (String) response;
        parseCollectStatus(json);
    }

    /**
     * An empty or null body is skipped. Invalid JSON, or JSON without isCollect, makes getString
     * throw JSONException; that is printed and collection is left unchanged.
     */
    public void parseCollectStatus(String json) {
        LogUtil.printJson(json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String isCollect = jsonObject.getString("isCollect");
                activity.collection = isCollect;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }
}
