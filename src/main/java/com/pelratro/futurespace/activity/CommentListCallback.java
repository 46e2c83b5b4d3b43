/*
 * Handles the first load of comments. It logs the raw reply, parses its "data" array into
 * mUserInfos, builds an AllCommentAdapter over that list, attaches a CommentStarClickListener and
 * installs the adapter on the pull-to-refresh list. The uuid it holds is read later by that
 * listener, so this callback object stays reachable for every star tap on the adapter it built.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.Gson;
import com.logger.util.LogUtil;
import com.pelratro.futurespace.adapter.AllCommentAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentListCallback extends HttpCallback.StringCallback {
    final CommentActivity activity;
    final String uuid;

    CommentListCallback(CommentActivity activity, String uuid) {
        this.activity = activity;
        this.uuid = uuid;
    }

    @Override
    public void onSuccess(Object o) {
        commentPost((String) o);
    }

    public void commentPost(String Result) {
        LogUtil.log(Result);
        try {
            String data = new JSONObject(Result).getString("data");
            this.activity.mUserInfos = (List) new Gson().fromJson(data, new CommentUserInfoListType(this).getType());
            // An empty list in place of null means the adapter is never built over null.
            if (this.activity.mUserInfos == null) {
                this.activity.mUserInfos = new ArrayList<>();
            }
            this.activity.commentAdapter = new AllCommentAdapter(this.activity, this.activity.mUserInfos);
            this.activity.commentAdapter.setListener(new CommentStarClickListener(this));
            this.activity.pullToRefreshListView.setAdapter(this.activity.commentAdapter);
        } catch (JSONException e) {
            // When the reply has no "data" string, no adapter is built, and the other callbacks
            // check commentAdapter for null before using it.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
