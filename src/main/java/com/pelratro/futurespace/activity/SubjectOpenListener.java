/*
 * On a tap, opens SubjectDetailsActivity and then finishes VideoActivity, so the video screen is
 * replaced rather than kept beneath the new one.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class SubjectOpenListener implements View.OnClickListener{
    final VideoActivity activity;
    SubjectOpenListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SubjectDetailsActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
