/*
 * Click listener that calls finish() on the MyFollowActivity it was given, closing that screen on
 * any click.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class FinishFollowClickListener implements View.OnClickListener {
    final MyFollowActivity followActivity;

    FinishFollowClickListener(MyFollowActivity activity){
        followActivity = activity;
    }

    @Override
    public void onClick(View v) {
        followActivity.finish();
    }
}
