/*
 * Receives RadioAdapter's update signal and defers the refresh. It posts a
 * NotifyDataSetChangedRunnable to a Handler bound to the calling thread's Looper.
 */
package com.pelratro.futurespace.activity;

import android.os.Handler;

import com.pelratro.futurespace.adapter.RadioAdapter;

class IndexRadioUpdateCallback implements RadioAdapter.UpdateRadioCallback {

    final IndexActivity indexActivity;

    IndexRadioUpdateCallback(IndexActivity indexActivity) {
        this.indexActivity = indexActivity;
    }

    @Override
    public void update() {
        new Handler().post(new NotifyDataSetChangedRunnable(this));
    }
}
