/*
 * Closes the enrollment screen when the attached view is tapped, by finishing the activity.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class EnrollFinishListener implements View.OnClickListener {

    final ActivityEnrollActivity activity;

    EnrollFinishListener(ActivityEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
