/*
 * After the server records a share, adds one to the number on VideoActivity's share button. This
 * happens only when videoDetails has countShow "1", the case in which VideoDetailsCallback shows
 * that button with a count. A failed request changes nothing.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

import okhttp3.Call;

class ShareCountCallback extends HttpCallback.StringCallback{
    final ShareResultListener shareListener;
    ShareCountCallback(ShareResultListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onFailure(Call call, Exception e) {

    }

    @Override
    public void onSuccess(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        Log.e("VideoActivity", "onResponse: " + response);
        if ("1".equals(shareListener.activity.videoDetails.getCountShow())) {
            // The count exists only as button text, e.g. "12" becomes "13"; text that is not a
            // number makes parseInt throw.
            shareListener.activity.shareBtn.setText(Integer.parseInt(shareListener.activity.shareBtn.getText().toString()) + 1 + "");
        }
    }
}
