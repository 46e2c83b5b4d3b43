/*
 * Handles a tap on a comment row's star control. A user with no uuid is sent to LoginActivity;
 * otherwise it posts the comment id and a flag to the up-comment endpoint, and StarToggleCallback
 * updates the row when the reply arrives. It reaches the activity and uuid through the
 * CommentListCallback that created it, and its attach and detach hooks do nothing.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.bean.CommentUserInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.HashMap;
import java.util.Map;

class CommentStarClickListener implements OnItemViewListener {
    final CommentListCallback callback;

    CommentStarClickListener(CommentListCallback commentListCallback) {
        this.callback = commentListCallback;
    }

    @Override
    public void onViewPositionChanged(View view, int position) {
        if (TextUtils.isEmpty(this.callback.uuid)) {
            this.callback.activity.startActivity(new Intent(this.callback.activity, LoginActivity.class));
            return;
        }
        String url = new StringBuilder(String.valueOf(ApiUrls.baseUrl)).append(ApiUrls.upCommentUrl).append(ApiUrls.jsonSuffix).toString();
        Map<String, String> params = new HashMap<>();
        params.put("uuid", this.callback.uuid);
        params.put("commentId", ((CommentUserInfo) this.callback.activity.mUserInfos.get(position)).getCommentId());
        // The flag asks for the opposite of the current state: isStar "1" sends "0", while "0",
        // null or any other value sends "1".
        if ("1".equals(((CommentUserInfo) this.callback.activity.mUserInfos.get(position)).getIsStar())) {
            params.put("flag", "0");
        } else {
            params.put("flag", "1");
        }
        Http.post(url, params, new StarToggleCallback(this, position));
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onViewAttached(View view) {
    }
}
