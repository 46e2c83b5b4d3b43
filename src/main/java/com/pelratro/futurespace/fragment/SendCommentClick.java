/*
 * Opens the comment dialog for a known user and otherwise sends the user to log in. A saved uuid,
 * not the token, decides which. The uuid and preferences are passed to CommentSendListener, which
 * reads the name and headid from the same preferences and posts under that uuid.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.view.SendDialog;

class SendCommentClick implements View.OnClickListener {
    final MessageFragment messageFragment;

    SendCommentClick(MessageFragment messageFragment) {
        super();
        this.messageFragment = messageFragment;
    }

    @Override
    public void onClick(View p1) {
        SendDialog dialog;
        SharedPreferences sp = messageFragment.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", "");
        Intent liveApp;
        if (TextUtils.isEmpty(uuid)) {
            liveApp = new Intent(messageFragment.getActivity(), LoginActivity.class);
            messageFragment.startActivity(liveApp);
        } else {
            dialog = new SendDialog();
            dialog.setListener(new CommentSendListener(this, sp, uuid));
            // The dialog is shown through the child fragment manager under the tag "sendDialog",
            // which ties it to this fragment rather than to the activity.
            dialog.show(messageFragment.getChildFragmentManager(), "sendDialog");
        }
    }
}
