/*
 * Receives the server's reply to a like on a live stream and only logs it. Failures are ignored,
 * so the heart icon and count already changed on screen stay as they are.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

class LikeCallback extends HttpCallback.StringCallback {
    final LikeClick outerClick;

    LikeCallback(LikeClick likeClick) {
        super();
        this.outerClick = likeClick;
    }

    @Override
    public void onSuccess(Object obj) {
        logLikeResult((String)obj);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }

    public void logLikeResult(String response) {
        Log.e("MessageFragment", "onResponse:点赞 " + response);
    }
}
