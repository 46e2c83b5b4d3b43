/*
 * Receives the server reply to a praise request and only logs it.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

class PraiseResultCallback extends HttpCallback.StringCallback {
    final PraiseClickListener listener;

    PraiseResultCallback(PraiseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        this.logPraiseResponse((String)response);
    }

    public void logPraiseResponse(String response) {
        Log.e("AnnouncementFragment", "onResponse:点赞 " + response);
    }

    /**
     * Failures are ignored, so the heart and count already shown on screen are not rolled back.
     */
    @Override
    public void onFailure(okhttp3.Call source, Exception e) {
    }
}
