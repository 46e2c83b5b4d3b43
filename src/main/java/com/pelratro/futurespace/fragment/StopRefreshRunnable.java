/*
 * When run, stops the pull-to-refresh indicator of the video fragment held by its
 * AllVideoRefreshListener owner.
 */
package com.pelratro.futurespace.fragment;

class StopRefreshRunnable implements Runnable {

    final AllVideoRefreshListener owner;

    StopRefreshRunnable(AllVideoRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.videoFragment.pullRefreshListView.onRefreshComplete();
    }
}
