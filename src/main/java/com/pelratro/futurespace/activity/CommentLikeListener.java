/*
 * Turns a tap on a comment's like control into a POST to the like endpoint. Logged-out users are
 * sent to LoginActivity. Otherwise the comment at the tapped position supplies its commentId and
 * current isStar, and CommentLikeCallback, given the same position, applies the change when the
 * server answers. Only onViewPositionChanged acts; attach and detach do nothing.
 */
package com.pelratro.futurespace.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.HashMap;
import java.util.Map;

class CommentLikeListener implements OnItemViewListener{
    final VideoDetailsCallback detailsCallback;
    CommentLikeListener(VideoDetailsCallback detailsCallback) {
        this.detailsCallback = detailsCallback;
    }

    /**
     * These hold the last tapped comment's values between taps, and each tap overwrites them
     * before use.
     */
    private String commentId, isStar;
    @Override
    public void onViewPositionChanged(View view, final int position) {
        SharedPreferences preferences = detailsCallback.activity.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        String token = preferences.getString("token", "");
        String uuid = preferences.getString("uuid", "");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(detailsCallback.activity, LoginActivity.class);
            detailsCallback.activity.startActivity(intent);
        } else {
            //评论点赞
            final String userComment = ApiUrls.baseUrl
                    + ApiUrls.upCommentUrl
                    + ApiUrls.jsonSuffix;
            Map<String, String> params = new HashMap<>();
            params.put("uuid", uuid);
            commentId = detailsCallback.activity.videoDetails.getComments().get(position).getCommentId();
            // A null or empty commentId is sent as an empty string, so the key is always present.
            if (!TextUtils.isEmpty(commentId)) {
                params.put("commentId", commentId);
            } else {
                params.put("commentId", "");
            }
            isStar = detailsCallback.activity.videoDetails.getComments().get(position).getIsStar();
            // flag asks for the opposite of the current state: an already liked comment ("1")
            // sends "0", and anything else sends "1".
            if ("1".equals(isStar)) {
                params.put("flag", "0");
            } else {
                params.put("flag", "1");
            }
            // Only uuid, commentId and flag are sent; the token read above only decides login.
            Http.post(userComment, params, new CommentLikeCallback(this,position));
        }
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onViewDetached(View view) {

    }
}
