/*
 * Opens the comment dialog on click if a uuid is saved in the "userinfo" preferences, otherwise
 * sends the user to the login screen.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.view.SendDialog;

class CommentClickListener implements View.OnClickListener {
    final AnnouncementFragment fragment;

    CommentClickListener(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 读取保存的用户信息
        SharedPreferences preferences = this.fragment.getActivity().getSharedPreferences("userinfo", 0);
        // 获取uuid,没有获取到的话判断为未登录
        String uuid = preferences.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            this.fragment.startActivity(intent);
        } else {
            // 弹出评论窗口，如果到这里说明用户已经登录
            SendDialog dialog = new SendDialog();
            // The preferences and the uuid already read are handed over, so the send path does not
            // need to check login again.
            dialog.setListener(new AnnouncementSendListener(this, preferences, uuid));
            // Shown through the child fragment manager under the tag "sendDialog".
            dialog.show(this.fragment.getChildFragmentManager(), "sendDialog");
        }

    }
}
