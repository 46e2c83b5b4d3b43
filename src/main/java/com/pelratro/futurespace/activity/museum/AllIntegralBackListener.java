/*
 * Closes the integral screen when its back control is clicked, by finishing the activity given at
 * construction.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

class AllIntegralBackListener implements View.OnClickListener {
    final AllIntegralActivity activity;

    AllIntegralBackListener(AllIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
