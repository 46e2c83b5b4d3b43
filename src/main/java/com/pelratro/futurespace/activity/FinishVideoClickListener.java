/*
 * Closes VideoActivity, by calling finish on it, when the bound view is tapped.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class FinishVideoClickListener implements View.OnClickListener{
    final VideoActivity activity;
    FinishVideoClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
