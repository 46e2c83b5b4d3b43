/*
 * Click handler that closes FollowActivity by calling finish on it, used as a back action.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class FollowBackClickListener implements View.OnClickListener {
    final FollowActivity activity;

    FollowBackClickListener(FollowActivity followActivity) {
        this.activity = followActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
