/*
 * Runs when the user sends text from the comment dialog. The new comment is first put into
 * VideoActivity's list and shown at once, and only then posted to the server, whose reply
 * CommentEventCallback turns into an analytics event. Uuid, name and photo come from the
 * "userinfo" preferences that CommentClickListener passes in with its token. The local entry is
 * neither removed nor changed if the post fails.
 */
package com.pelratro.futurespace.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.CommentUserAdapter;
import com.pelratro.futurespace.bean.CommentUserInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.DateUtils;
import com.pelratro.futurespace.view.SendDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommentSubmitCallback implements SendDialog.SendListener{
    final CommentClickListener clickListener;
    final SharedPreferences preferences;
    final String token;
    CommentSubmitCallback(CommentClickListener clickListener,
                          SharedPreferences preferences, String token) {
        this.clickListener = clickListener;
        this.preferences = preferences;
        this.token = token;
    }

    @Override
    public void onSend(String content) {
        // The comment section may be hidden when the video had no comments, so it is shown before
        // the first one is added.
        if (clickListener.activity.commentsLayout.getVisibility() == View.GONE) {
            clickListener.activity.commentsLayout.setVisibility(View.VISIBLE);
        }
        String userids = preferences.getString("uuid", "");
        String username = preferences.getString("name", "");
        String userhead = preferences.getString("headid", "");
        CommentUserInfo info = new CommentUserInfo();
        info.setCommentText(content);
        // The new entry is built only from local data: it starts with zero ups and no commentId.
        info.setCommentTime(DateUtils.formatDateTime(new Date()));
        info.setCommentUsername(username);
        info.setUserPhoto(userhead);
        info.setUps("0");
        // Copying, clearing and adding back puts the new comment at index 0 while keeping the same
        // list object the adapter holds, e.g. [A, B] becomes [new, A, B].
        List<CommentUserInfo> temps = new ArrayList<>();
        temps.addAll(clickListener.activity.videoDetails.getComments());
        clickListener.activity.videoDetails.getComments().clear();
        clickListener.activity.videoDetails.getComments().add(info);
        clickListener.activity.videoDetails.getComments().addAll(temps);
        // The adapter is null when the video loaded with no comments, because VideoDetailsCallback
        // only makes one for a non-empty list.
        if (clickListener.activity.commentAdapter == null) {
            clickListener.activity.commentAdapter = new CommentUserAdapter(clickListener.activity, clickListener.activity.videoDetails.getComments());
            clickListener.activity.commentList.setAdapter(clickListener.activity.commentAdapter);
        } else {
            clickListener.activity.commentAdapter.notifyDataSetChanged();
        }
        // The shown count is the local list size, which already includes the comment being sent.
        clickListener.activity.commentNum.setText(clickListener.activity.getString(R.string.comment_num_right, clickListener.activity.videoDetails.getComments().size()));
        final String userComment = ApiUrls.baseUrl
                + ApiUrls.sendCommentUrl
                + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uuid", userids);
        params.put("contentId", clickListener.activity.getIntent().getStringExtra("id"));
        // The comment is URL-encoded before it goes into params; if UTF-8 were unsupported, the
        // "comment" key would be left out.
        try {
            params.put("comment", URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Http.post(userComment, params, new CommentEventCallback(this));
    }
}
