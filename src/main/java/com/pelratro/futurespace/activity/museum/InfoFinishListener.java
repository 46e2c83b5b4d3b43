/*
 * Closes the museum info screen when the attached view is tapped, by finishing the activity.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class InfoFinishListener implements View.OnClickListener {

    final MuseumInfoActivity activity;

    InfoFinishListener(MuseumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
