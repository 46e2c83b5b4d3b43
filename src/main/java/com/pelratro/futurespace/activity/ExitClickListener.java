/*
 * Click handler on the settings screen that hands every tap to SettingActivity.exit and keeps no
 * state of its own.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    ExitClickListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exit();
    }
}
