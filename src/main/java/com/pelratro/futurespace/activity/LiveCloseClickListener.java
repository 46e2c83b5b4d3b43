/*
 * Finishes LiveActivity when clicked, closing the live screen and returning to the previous
 * activity on the back stack.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class LiveCloseClickListener implements View.OnClickListener {

    final LiveActivity liveActivity;

    LiveCloseClickListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View v) {
    liveActivity.finish();
    }
}
