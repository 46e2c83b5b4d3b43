/*
 * Click handler on the settings screen that only asks SettingActivity to show its clear-cache
 * dialog, with no cache work done here.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class CacheDialogClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    CacheDialogClickListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 显示清理缓存对话框
        activity.showClearCacheDialog();
    }
}
