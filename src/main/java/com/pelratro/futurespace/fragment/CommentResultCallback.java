/*
 * Receives the server reply to a comment sent from the send dialog and only logs it.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

class CommentResultCallback extends HttpCallback.StringCallback {
    final AnnouncementSendListener sender;

    CommentResultCallback(AnnouncementSendListener sender) {
        this.sender = sender;
    }

    @Override
    public void onSuccess(Object response) {
        this.logCommentResponse((String)response);
    }

    public void logCommentResponse(String response) {
        Log.e("AnnouncementFragment", "onResponse:发表评论 " + response);
    }

    /**
     * Failures are ignored, so a comment already added to the local list stays even if the post
     * fails.
     */
    @Override
    public void onFailure(okhttp3.Call source, Exception e) {
    }
}
