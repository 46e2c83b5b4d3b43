/*
 * Back-button handler for the topic details screen that only finishes SubjectDetailsActivity, with
 * no state saved first.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class SubjectBackClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SubjectDetailsActivity activity;

    SubjectBackClickListener(com.pelratro.futurespace.activity.SubjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
