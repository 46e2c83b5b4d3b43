/*
 * When RadioAdapter asks for an update, posts RadioRefreshRunnable so the redraw runs later on
 * this thread's looper, after the adapter's own call has returned.
 */
package com.pelratro.futurespace.activity;

import android.os.Handler;

import com.pelratro.futurespace.adapter.RadioAdapter;

class RadioUpdateCallback implements RadioAdapter.UpdateRadioCallback {
    final FollowInfoCallback callback;

    RadioUpdateCallback(FollowInfoCallback followInfoCallback) {
        this.callback = followInfoCallback;
    }

    @Override
    public void update() {
        new Handler().post(new RadioRefreshRunnable(this));
    }
}
