/*
 * Receives the server reply to a comment sent from the input field's send action and only logs it.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

class SendCommentCallback extends HttpCallback.StringCallback {
    final CommentEditorActionListener listener;

    SendCommentCallback(CommentEditorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response) {
        this.logSendResponse((String)response);
    }

    public void logSendResponse(String response) {
        Log.e("AnnouncementFragment", "onResponse: " + response);
    }

    /**
     * Failures are ignored; the comment already added to the local list stays.
     */
    @Override
    public void onFailure(okhttp3.Call source, Exception e) {
    }
}
