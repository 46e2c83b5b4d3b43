/*
 * Reads the collection flag from a server reply and stores it on the exhibit screen. onSuccess
 * casts the reply to String and passes it to handleResponse, which parses the JSON and copies
 * isCollect into ExhibitActivity.collection.
 */
package com.pelratro.futurespace.activity.museum;

import android.text.TextUtils;

import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏状态的请求回调类
 */

 class CollectCallback extends HttpCallback.StringCallback{
    final ExhibitActivity activity;

    CollectCallback(ExhibitActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {

    }

    public void handleResponse(String response) {
        com.a.a.k.c(response);
        // An empty or null body leaves collection unchanged. A body without isCollect throws
        // JSONException, which is printed, and the field keeps its old value.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String isCollect = jsonObject.getString("isCollect");
              activity.collection =   isCollect ;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
