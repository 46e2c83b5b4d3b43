/*
 * Click handler held by the settings screen that opens AboutActivity on a tap, using the
 * SettingActivity both as the intent's context and as the activity that starts it.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    AboutClickListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
