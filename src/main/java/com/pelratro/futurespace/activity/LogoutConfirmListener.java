/*
 * Confirm handler of the settings exit dialog: it closes the dialog, clears every key in the
 * "userinfo" preferences and finishes the settings screen.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    LogoutConfirmListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.exitDialog.dismiss();

        // 清除个人信息
        SharedPreferences pref = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        if (pref != null) {
            // Clearing the file removes the token, so SettingSuggestClickListener then sends the
            // user to LoginActivity.
            pref.edit().clear().commit();
        }

        // 结束当前页面
        activity.finish();
    }
}
