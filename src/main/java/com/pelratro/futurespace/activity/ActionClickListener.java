/*
 * Click handler for the settings screen that passes every tap to
 * SettingActivity.showPrivacyPolicy, so the behaviour itself lives in the activity.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    ActionClickListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPrivacyPolicy();
    }
}
