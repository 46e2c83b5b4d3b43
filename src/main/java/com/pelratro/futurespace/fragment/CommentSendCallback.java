/*
 * Receives the server's reply to a posted comment and only logs it under the MessageFragment tag.
 * A failed post is dropped silently, and the comment already added to the on-screen list stays
 * there.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

class CommentSendCallback extends HttpCallback.StringCallback {
    final CommentSendListener outerListener;

    CommentSendCallback(CommentSendListener commentSendListener) {
        super();
        this.outerListener = commentSendListener;
    }

    @Override
    public void onSuccess(Object obj) {
        logCommentResult((String)obj);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }

    public void logCommentResult(String response) {
        Log.e("MessageFragment", "onResponse:发表评论 " + response);
    }
}
