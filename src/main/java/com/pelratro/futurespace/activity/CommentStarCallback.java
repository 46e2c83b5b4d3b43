/*
 * Applies the result of a star or unstar request to the comment at a fixed list position. It flips
 * isStar between "1" and "0", moves the ups count by one in the same direction, refreshes the
 * adapter and shows the server's message. The flip happens on any reply, whatever its content,
 * while failures change nothing.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.widget.Toast;

import com.pelratro.futurespace.bean.CommentUserInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CommentStarCallback extends HttpCallback.StringCallback {
    final WebCommentStarClickListener owner;
    /**
     * Index captured when the star was tapped; it is applied to whatever comment sits at that
     * index when the reply arrives.
     */
    final int position;

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {
    }

    @Override
    public void onResponse(Object obj) {
        handleStarResult((String) obj);
    }

    public void handleStarResult(String response) {
        Log.e("WebActivity", (new StringBuilder()).append("onResponse:点赞评论 ").append(response).toString());
        // Example: isStar "1" with ups "5" becomes "0" and "4"; any other value, including null,
        // counts as unstarred and becomes "1" with ups plus one. Integer.parseInt throws if ups is
        // null or not numeric.
        if ("1".equals(((CommentUserInfo) owner.activity.detailsInfo.getComments().get(position)).getIsStar())) {
            ((CommentUserInfo) owner.activity.detailsInfo.getComments().get(position)).setIsStar("0");
            ((CommentUserInfo) owner.activity.detailsInfo.getComments().get(position)).setUps((new StringBuilder()).append("").append(Integer.parseInt(((CommentUserInfo) owner.activity.detailsInfo.getComments().get(position)).getUps()) - 1).toString());
        } else {
            ((CommentUserInfo) owner.activity.detailsInfo.getComments().get(position)).setIsStar("1");
            ((CommentUserInfo) owner.activity.detailsInfo.getComments().get(position)).setUps((new StringBuilder()).append("").append(Integer.parseInt(((CommentUserInfo) owner.activity.detailsInfo.getComments().get(position)).getUps()) + 1).toString());
        }
        owner.activity.commentUserAdapter.notifyDataSetChanged();
        JSONObject jsonobject;
        try {
            jsonobject = new JSONObject(response);
            // Toast duration 0 is Toast.LENGTH_SHORT. A reply that is not JSON or has no "message"
            // only prints the stack trace, after the counts have already changed.
            Toast.makeText(owner.activity, jsonobject.getString("message"), 0).show();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    CommentStarCallback(WebCommentStarClickListener webcommentstarclicklistener, int i) {
        super();
        owner = webcommentstarclicklistener;
        position = i;
    }
}
