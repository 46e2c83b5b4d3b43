/*
 * String callback tied to a LiveActivity for a live-stop request. A successful body is cast to
 * String and handed to handleResponse; failures go to onFailure.
 */
package com.pelratro.futurespace.activity;

import com.pelratro.futurespace.http.HttpCallback;

class LiveStopCallback extends HttpCallback.StringCallback {

    final LiveActivity liveActivity;

    LiveStopCallback(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        
    }
    @Override
    public void onSuccess(Object data) {
        handleResponse((String) data);
    }

    public void handleResponse(String data) {

    }
}
