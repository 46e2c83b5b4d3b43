package com.pelratro.futurespace.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Re-requests both lists, then after 1000 ms ends the refresh and updates the adapters.
 */
class LiveRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final LiveLiveFragment liveLiveFragment;

    LiveRefreshListener(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        //重新请求网络数据
        liveLiveFragment.refreshLiveData();
        liveLiveFragment.refreshPastVideos();
        // The task updates the adapters after 1000 ms; each reply's callback updates its own too.
        liveLiveFragment.pullToRefresh.postDelayed(new DelayedRefreshTask(this), 1000);
    }
}
