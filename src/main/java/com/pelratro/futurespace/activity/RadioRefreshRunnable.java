/*
 * Calls notifyDataSetChanged on the follow screen's radioAdapter, reached through the
 * RadioUpdateCallback and FollowInfoCallback chain.
 */
package com.pelratro.futurespace.activity;

class RadioRefreshRunnable implements Runnable {
    final RadioUpdateCallback updateCallback;

    RadioRefreshRunnable(RadioUpdateCallback radioUpdateCallback) {
        this.updateCallback = radioUpdateCallback;
    }

    @Override
    public void run() {
        this.updateCallback.callback.activity.radioAdapter.notifyDataSetChanged();
    }
}
