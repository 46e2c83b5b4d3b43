/*
 * Handles a pull-down refresh reply. It logs the reply, replaces mUserInfos with the parsed "data"
 * list and, when an adapter exists, hands it that list and redraws.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.Gson;
import com.logger.util.LogUtil;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentRefreshCallback extends HttpCallback.StringCallback {
    final CommentActivity activity;

    CommentRefreshCallback(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onSuccess(Object o) {
        refreshPost((String) o);
    }

    public void refreshPost(String Result) {
        LogUtil.log(Result);
        try {
            String data = new JSONObject(Result).getString("data");
            this.activity.mUserInfos = (List) new Gson().fromJson(data, new CommentRefreshTypeToken(this).getType());
            // If data parses to null, mUserInfos is left null and the adapter keeps its previous
            // list; RefreshRunnable later also passes the current mUserInfos to the adapter.
            if (this.activity.mUserInfos != null && this.activity.commentAdapter != null) {
                this.activity.commentAdapter.setUserInfos(this.activity.mUserInfos);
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
