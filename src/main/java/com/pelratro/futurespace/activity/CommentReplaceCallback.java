/*
 * Handles a reply that replaces the whole comment list. The parsed "data" array becomes the new
 * content of mUserInfos, commentUsers gets the same items, paging restarts and the adapter is
 * redrawn if it exists. A JSONException leaves both lists untouched, since parsing happens before
 * either list is cleared.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentReplaceCallback extends HttpCallback.StringCallback {
    final CommentActivity activity;

    CommentReplaceCallback(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onSuccess(Object o) {
        replacePost((String) o);
    }

    public void replacePost(String Result) {
        try {
            String data = new JSONObject(Result).getString("data");
            // Both lists are emptied and refilled in place, so an adapter still holding either
            // list keeps seeing the same list object.
            List parsed = (List) new Gson().fromJson(data, new CommentReplaceTypeToken(this).getType());
            this.activity.commentUsers.clear();
            this.activity.mUserInfos.clear();
            if (parsed != null) {
                this.activity.mUserInfos.addAll(parsed);
            }
            this.activity.commentUsers.addAll(this.activity.mUserInfos);
            // pageNo goes back to 1 because the lists now hold only this reply, for example 20
            // parsed items in each list.
            this.activity.pageNo = 1;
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
