/*
 * Click handler that calls speak on the ExhibitActivity it was built with.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ExhibitActivity activity;

    ShareClickListener(ExhibitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.speak();
    }
}
