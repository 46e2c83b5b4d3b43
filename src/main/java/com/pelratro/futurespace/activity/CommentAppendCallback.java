/*
 * Handles the reply to a request for another page of comments. It parses the JSON "data" array
 * into CommentUserInfo objects, keeps that page in the activity's commentUsers and appends it to
 * mUserInfos, the list the adapter shows. onFailure does nothing, so a failed request leaves both
 * lists as they were.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentAppendCallback extends HttpCallback.StringCallback {
    final CommentActivity activity;

    CommentAppendCallback(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onSuccess(Object o) {
        appendPost((String) o);
    }

    public void appendPost(String Result) {
        try {
            String data = new JSONObject(Result).getString("data");
            // commentUsers must already be non-null when the first reply arrives, or clear throws.
            this.activity.commentUsers.clear();
            // commentUsers now holds only the new page, and pageNo is not changed here. The
            // adapter is notified here too, as the reply may come after LoadMoreRunnable.
            this.activity.commentUsers = (List) new Gson().fromJson(data, new CommentAppendTypeToken(this).getType());
            // A "null" data value makes Gson return null; the empty list keeps addAll below from
            // failing.
            if (this.activity.commentUsers == null) {
                this.activity.commentUsers = new ArrayList<>();
            }
            this.activity.mUserInfos.addAll(this.activity.commentUsers);
            if (this.activity.commentAdapter != null) {
                this.activity.commentAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
