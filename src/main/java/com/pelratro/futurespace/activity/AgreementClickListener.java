/*
 * Click handler on the sign-up screen that opens AgreementActivity, with the held SignActivity
 * serving both as the intent's context and as the activity that starts it.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SignActivity activity;

    AgreementClickListener(com.pelratro.futurespace.activity.SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 使用协议
        Intent intent = new Intent(activity, AgreementActivity.class);
        activity.startActivity(intent);
    }
}
