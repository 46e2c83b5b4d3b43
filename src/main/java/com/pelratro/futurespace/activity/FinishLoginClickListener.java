/*
 * Click listener that calls finish() on the LoginActivity it was given, closing that screen on any
 * click.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class FinishLoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    FinishLoginClickListener(LoginActivity activity){
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.finish();
    }
}
