/*
 * Handles a tap on the comment control in VideoActivity. A user with no stored token is sent to
 * LoginActivity. Otherwise a SendDialog opens, and its send listener passes the same preferences
 * and token on to CommentSubmitCallback.
 */
package com.pelratro.futurespace.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.view.SendDialog;

/**
 *
 * 评论点击监听
 */
class CommentClickListener implements View.OnClickListener{
    final VideoActivity activity;
    CommentClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final SharedPreferences preferences = activity.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        final String token = preferences.getString("token", "");
        // The token defaults to an empty string, so a missing key counts as logged out, the same
        // as an empty value.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            SendDialog dialog = new SendDialog();
            dialog.setListener(new CommentSubmitCallback(this, preferences, token));
            dialog.show(activity.getSupportFragmentManager(), "commentDialog");
        }
    }
}
