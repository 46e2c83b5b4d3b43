/*
 * Sends a star or unstar request for the comment at the tapped position. The item adapter reports
 * the tap through onViewPositionChanged, and the other callbacks do nothing. A user with no saved
 * token is sent to LoginActivity instead. The request carries uuid, commentId and a flag opposite
 * to the comment's current isStar, and CommentStarCallback flips the local state when the server
 * replies.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.bean.CommentUserInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.HashMap;
import java.util.Map;

class WebCommentStarClickListener implements OnItemViewListener {
    /**
     * commentId and starState are overwritten on every tap and hold the values of the last tapped
     * comment.
     */
    private String commentId;
    final WebActivity activity;
    private String starState;

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onViewPositionChanged(View view, int i) {
        String token;
        String uuid;
        SharedPreferences sharedpreferences;
        // Mode 0 is Context.MODE_PRIVATE; the "userinfo" file supplies both token and uuid.
        sharedpreferences = activity.getSharedPreferences("userinfo", 0);
        token = sharedpreferences.getString("token", "");
        uuid = sharedpreferences.getString("uuid", "");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        String url = (new StringBuilder()).append(ApiUrls.baseUrl).append(ApiUrls.upCommentUrl).append(ApiUrls.jsonSuffix).toString();
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        commentId = ((CommentUserInfo) activity.detailsInfo.getComments().get(i)).getCommentId();
        // A missing id is sent as an empty string, so the key is always present.
        if (!TextUtils.isEmpty(commentId))
            params.put("commentId", commentId);
        else
            params.put("commentId", "");
        // Example: isStar "1" sends flag "0"; "0", null or anything else sends flag "1".
        starState = ((CommentUserInfo) activity.detailsInfo.getComments().get(i)).getIsStar();
        // An already starred comment gets un-starred, otherwise starred
        if ("1".equals(starState))
            params.put("flag", "0");
        else
            params.put("flag", "1");
        // Only the index is passed, so the callback updates the comment at that index when the
        // reply comes.
        Http.post(url, params, new CommentStarCallback(this, i));
    }

    WebCommentStarClickListener(WebActivity webactivity) {
        activity = webactivity;
    }
}
