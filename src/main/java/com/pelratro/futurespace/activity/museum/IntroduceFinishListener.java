/*
 * Closes the museum introduce screen when the attached view is tapped, by finishing the activity.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class IntroduceFinishListener implements View.OnClickListener {

    final MuseumIntroduceActivity activity;

    IntroduceFinishListener(MuseumIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
