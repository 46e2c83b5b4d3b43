/*
 * Applies the result of a star request to the tapped row. On an accepted reply, it flips isStar,
 * moves the ups count by one, redraws the adapter and shows the reply's message. position is the
 * index CommentStarClickListener read from mUserInfos at tap time, and it is applied to mUserInfos
 * as it stands when the reply arrives.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelratro.futurespace.bean.CommentUserInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class StarToggleCallback extends HttpCallback.StringCallback {
    final CommentStarClickListener listener;
    final int position;

    StarToggleCallback(CommentStarClickListener commentStarClickListener, int position) {
        this.listener = commentStarClickListener;
        this.position = position;
    }

    @Override
    public void onSuccess(Object o) {
        starPost((String) o);
    }

    public void starPost(String result) {
        // Only a reply with code "0" flips the state; any other reply just shows its message. An
        // empty body leaves the row unchanged.
        if (!TextUtils.isEmpty(result)) {
            if (!isAccepted(this.listener.callback.activity, result)) {
                return;
            }
            // Worked case: isStar "1" with ups "12" becomes "0" with "11"; any other isStar
            // becomes "1" and ups rises by one. ups must be an integer string, since
            // Integer.parseInt throws NumberFormatException otherwise.
            if ("1".equals(((CommentUserInfo) this.listener.callback.activity.mUserInfos.get(this.position)).getIsStar())) {
                ((CommentUserInfo) this.listener.callback.activity.mUserInfos.get(this.position)).setIsStar("0");
                ((CommentUserInfo) this.listener.callback.activity.mUserInfos.get(this.position)).setUps(new StringBuilder(String.valueOf(Integer.parseInt(((CommentUserInfo) this.listener.callback.activity.mUserInfos.get(this.position)).getUps()) - 1)).toString());
            } else {
                ((CommentUserInfo) this.listener.callback.activity.mUserInfos.get(this.position)).setIsStar("1");
                ((CommentUserInfo) this.listener.callback.activity.mUserInfos.get(this.position)).setUps(new StringBuilder(String.valueOf(Integer.parseInt(((CommentUserInfo) this.listener.callback.activity.mUserInfos.get(this.position)).getUps()) + 1)).toString());
            }
            this.listener.callback.activity.commentAdapter.notifyDataSetChanged();
            try {
                Toast.makeText(this.listener.callback.activity, new JSONObject(result).getString("message"), 0).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
