/*
 * After a comment post succeeds, records a "commentAction" count event tagged with the video's
 * shareTitle. The title is reached through the submit callback and its click listener back to
 * VideoActivity. A failed post records nothing.
 */
package com.pelratro.futurespace.activity;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.pelratro.futurespace.http.HttpCallback;

import okhttp3.Call;

class CommentEventCallback extends HttpCallback.StringCallback{
    final  CommentSubmitCallback submitCallback;
    CommentEventCallback(CommentSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onFailure(Call call, Exception e) {

    }

    @Override
    public void onSuccess(String response) {
        handleResponse(response);
    }

    /**
     * The response body is not read, so any successful reply counts as one event.
     */
    public void handleResponse(String response) {
        CountEvent event = new CountEvent("commentAction");
        event.addKeyValue("title", submitCallback.clickListener.activity.shareTitle);
        JAnalyticsInterface.onEvent(submitCallback.clickListener.activity, event);
    }
}
