/*
 * Pull-down calls refreshData and pull-up calls loadMoreData on SubjectFragment; each then posts a
 * done runnable on the list view.
 */
package com.pelratro.futurespace.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SubjectRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final SubjectFragment fragment;

    SubjectRefreshListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshData();
        // The 1000 ms delay is fixed, so the indicator stops at that point even if the response
        // has not arrived.
        fragment.pullRefreshListView.postDelayed(new RefreshDoneRunnable(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadMoreData();
        fragment.pullRefreshListView.postDelayed(new LoadMoreDoneRunnable(this), 1000);

    }

}
