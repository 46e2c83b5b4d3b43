/*
 * Click handler on the settings screen that opens the suggestion page for a logged-in user and the
 * login page otherwise, judged by the token in the "userinfo" preferences.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class SettingSuggestClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    SettingSuggestClickListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 判断当前是否已经登陆，如果已经登陆才展示该页面
        SharedPreferences pref = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing token reads as the default "", so a user never logged in, or logged out by
        // LogoutConfirmListener, lands on LoginActivity.
        if (!pref.getString("token", "").equals("")) {
            // 显示
            Intent intent = new Intent(activity, MySuggestActivity.class);
            activity.startActivity(intent);
        } else {
            // 请先登录
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
