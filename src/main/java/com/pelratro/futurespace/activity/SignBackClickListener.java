/*
 * Back-button handler for the sign-up screen that only finishes SignActivity, without submitting
 * anything first.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class SignBackClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SignActivity activity;

    SignBackClickListener(com.pelratro.futurespace.activity.SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
