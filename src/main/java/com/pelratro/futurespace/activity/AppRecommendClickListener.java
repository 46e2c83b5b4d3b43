/*
 * Click handler on the settings screen that opens AppRecommendActivity; it keeps no state beyond
 * the SettingActivity it uses to build and start the intent.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class AppRecommendClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    AppRecommendClickListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AppRecommendActivity.class);
        activity.startActivity(intent);
    }
}
