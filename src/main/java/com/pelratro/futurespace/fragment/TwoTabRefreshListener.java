/*
 * Handles both pull directions of TwoTabFragment's scroll view by posting a task on that view to
 * run 1000 ms later. Pull-down posts a refresh of the current tab page, and pull-up posts a
 * load-more for it.
 */
package com.pelratro.futurespace.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TwoTabRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final TwoTabFragment fragment;

    TwoTabRefreshListener(TwoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.scrollView.postDelayed(new
                TwoTabRefreshRunnable(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.scrollView.postDelayed(new TwoTabLoadMoreRunnable(this), 1000);
    }
}
