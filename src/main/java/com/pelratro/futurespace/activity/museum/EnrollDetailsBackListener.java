/*
 * Finishes the enrollment details activity on click, which returns the user to the screen that
 * opened it.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class EnrollDetailsBackListener implements View.OnClickListener {

    final EnrollDetailsActivity activity;

    EnrollDetailsBackListener(EnrollDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
