/*
 * Click handler on the settings screen that starts PrivacyPolicyActivity directly, unlike
 * ActionClickListener, which routes its tap through SettingActivity.showPrivacyPolicy.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    PrivacyPolicyClickListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }
}
