/*
 * Back-button handler for the settings screen that only finishes SettingActivity, with nothing
 * saved or confirmed first.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

// 设置页面事件处理类
class SettingBackClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    SettingBackClickListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
