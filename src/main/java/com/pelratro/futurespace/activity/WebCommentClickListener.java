/*
 * Opens the comment dialog for the web page. With no stored token, the tap goes to LoginActivity
 * instead. Otherwise a SendDialog is shown whose listener is a CommentSender built from this
 * listener, the preferences and the token.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.view.SendDialog;

class WebCommentClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebCommentClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = this.activity.getSharedPreferences("userinfo", 0);
        String token = sp.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        // The dialog is shown through the activity's support fragment manager under the tag
        // "commentDialog".
        SendDialog sendDialog = new SendDialog();
        sendDialog.setListener(new CommentSender(this, sp, token));
        sendDialog.show(this.activity.getSupportFragmentManager(), "commentDialog");
    }
}
