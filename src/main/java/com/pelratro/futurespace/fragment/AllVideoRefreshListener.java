/*
 * Routes the two pull gestures on AllVideoFragment's video list: a pull down refreshes the data
 * and a pull up loads more data.
 */
package com.pelratro.futurespace.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AllVideoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AllVideoFragment videoFragment;

    AllVideoRefreshListener(AllVideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        videoFragment.refreshData();
        // The finishing runnable runs 1000 ms later on the list view's thread, whether or not the
        // data has arrived by then.
        videoFragment.videoListView.postDelayed(new StopRefreshRunnable(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        videoFragment.loadMoreData();
        videoFragment.videoListView.postDelayed(new HolderRefreshRunnable(this), 1000);
    }
}
