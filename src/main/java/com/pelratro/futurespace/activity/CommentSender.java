/*
 * Posts a new comment from the send dialog. onSend first updates the screen at once. It builds a
 * CommentUserInfo from the user's stored name and head id, puts it at the front of detailsInfo's
 * comment list, then creates or refreshes the adapter and updates the count label. It then POSTs
 * the token, uuid, content id and URL-encoded text, and CommentPostCallback reloads the details
 * when the server answers. The token comes from the constructor, while uuid, name and head id are
 * read from the given SharedPreferences each time a comment is sent.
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

class CommentSender implements SendDialog.SendListener {
    final WebCommentClickListener owner;
    final SharedPreferences prefs;
    final String token;

    CommentSender(WebCommentClickListener webcommentclicklistener, SharedPreferences sharedpreferences, String s) {
        owner = webcommentclicklistener;
        prefs = sharedpreferences;
        token = s;
    }

    @Override
    public void onSend(String comment) {
        String uuid;
        String userName;
        String headId;
        List list;
        // 8 is View.GONE; the comment section may be hidden when the content had no comments, so
        // it is revealed for the first one.
        if (owner.activity.commentsLayout.getVisibility() == 8)
            owner.activity.commentsLayout.setVisibility(View.VISIBLE);
        uuid = prefs.getString("uuid", "");
        userName = prefs.getString("name", "");
        headId = prefs.getString("headid", "");
        CommentUserInfo info = new CommentUserInfo();
        info.setCommentText(comment);
        info.setCommentTime(DateUtils.formatDateTime(new Date()));
        info.setCommentUsername(userName);
        info.setUserPhoto(headId);
        // A new local comment starts with "0" ups.
        info.setUps("0");
        // Show the new comment in front of the existing ones
        list = new ArrayList<>();
        // The copy is needed because the shared list is cleared next; example: [A, B] becomes
        // [new, A, B].
        list.addAll(owner.activity.detailsInfo.getComments());
        owner.activity.detailsInfo.getComments().clear();
        owner.activity.detailsInfo.getComments().add(info);
        owner.activity.detailsInfo.getComments().addAll(list);
        // The adapter is created on the first comment and wraps the same list object, so later
        // edits appear after notifyDataSetChanged.
        if (owner.activity.commentUserAdapter == null) {
            owner.activity.commentUserAdapter = new CommentUserAdapter(owner.activity, owner.activity.detailsInfo.getComments());
            owner.activity.commentRecycler.setAdapter(owner.activity.commentUserAdapter);
        } else {
            owner.activity.commentUserAdapter.notifyDataSetChanged();
        }
        // The count shown is the local list size after insertion, not the server's comment count.
        owner.activity.commentNumView.setText(owner.activity.getString(R.string.comment_num_right, new Object[]{
                Integer.valueOf(owner.activity.detailsInfo.getComments().size())
        }));
        String url = (new StringBuilder()).append(ApiUrls.baseUrl).append(ApiUrls.sendCommentUrl).append(ApiUrls.jsonSuffix).toString();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uuid", uuid);
        // contentId comes from the launching intent's "id" extra, not from activity.id.
        params.put("contentId", owner.activity.getIntent().getStringExtra("id"));
        try {
            // If encoding fails, the "comment" key is left out and the post still goes ahead.
            params.put("comment", URLEncoder.encode(comment, "UTF-8"));
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            unsupportedencodingexception.printStackTrace();
        }
        // uuid is handed to the callback so the follow-up details reload is made for the same
        // user.
        Http.post(url, params, new CommentPostCallback(this, url, uuid));
    }
}
