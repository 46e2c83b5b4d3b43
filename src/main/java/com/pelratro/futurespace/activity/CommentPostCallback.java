/*
 * Handles the server reply to a posted comment. On success it records an analytics event and
 * requests the content details again, so the page is rebuilt from the server's comment list.
 * Failures are ignored. It reaches WebActivity through CommentSender and that sender's
 * WebCommentClickListener owner.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.pelratro.futurespace.http.HttpCallback;
import com.pelratro.futurespace.model.ApiUrls;

class CommentPostCallback extends HttpCallback.StringCallback {
    final CommentSender owner;
    final String url;
    /**
     * uuid of the posting user, reused for the follow-up details request.
     */
    final String uuid;

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {
    }

    @Override
    public void onResponse(Object obj) {
        handleCommentPosted((String) obj);
    }

    /**
     * Logs a "commentAction" event, tagged with the title when there is one. It then reloads the
     * details (with the new comment) through sendInfoRequest.
     */
    public void handleCommentPosted(String response) {
        CountEvent countevent = new CountEvent("commentAction");
        if (owner.owner.activity.detailsInfo.getTitle() != null)
            countevent.addKeyValue("title", owner.owner.activity.detailsInfo.getTitle());
        JAnalyticsInterface.onEvent(owner.owner.activity, countevent);
        Log.e("WebActivity", (new StringBuilder()).append("onResponse:发表评论 ").append(response).toString());
        // Details are requested with the same token and uuid the post used.
        owner.owner.activity.sendInfoRequest(ApiUrls.baseUrl + ApiUrls.CONTENT + ApiUrls.jsonSuffix, owner.token, uuid);
    }

    CommentPostCallback(CommentSender commentsender, String s, String s1) {
        super();
        owner = commentsender;
        url = s;
        uuid = s1;
    }
}
