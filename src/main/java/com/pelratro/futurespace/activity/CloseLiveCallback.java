/*
 * Handles the server reply to the end-broadcast POST. A non-empty body sends the user to
 * MainActivity, reaching LivePushActivity through the confirm listener and its click listener.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.pelratro.futurespace.MainActivity;
import com.pelratro.futurespace.http.HttpCallback;

class CloseLiveCallback extends HttpCallback.StringCallback {

    final CloseLiveConfirmListener parentListener;

    CloseLiveCallback(CloseLiveConfirmListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    @Override
    public void onSuccess(Object data) {
        handleResponse((String) data);
    }

    public void handleResponse(String data) {
        Log.e("LivePushActivity", "onResponse: " + data);
        // Only emptiness is checked, not content. TextUtils.isEmpty treats null and "" the same,
        // so either keeps the push screen open.
        if (!TextUtils.isEmpty(data)) {
            Intent intent = new Intent(parentListener.parentListener.activity, MainActivity.class);
            parentListener.parentListener.activity.startActivity(intent);
        }
    }
}
