/*
 * Runs 1000 ms after a pull-down. It ends the refresh indicator and gives the adapter the current
 * mUserInfos, whether or not the refresh reply has arrived yet.
 */
package com.pelratro.futurespace.activity;

class RefreshRunnable implements Runnable {
    final PullToRefreshListener listener;

    RefreshRunnable(PullToRefreshListener pullToRefreshListener) {
        this.listener = pullToRefreshListener;
    }

    @Override
    public void run() {
        this.listener.activity.pullToRefreshListView.onRefreshComplete();
        if (this.listener.activity.commentAdapter != null) {
            this.listener.activity.commentAdapter.setUserInfos(this.listener.activity.mUserInfos);
            this.listener.activity.commentAdapter.notifyDataSetChanged();
        }
    }
}
