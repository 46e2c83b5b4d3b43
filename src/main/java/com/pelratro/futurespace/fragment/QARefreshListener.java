/*
 * Drives QAFragment's pull list: a pull down reloads through initList and a pull up fetches more
 * through loadMore.
 */
package com.pelratro.futurespace.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QARefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final QAFragment qaFragment;

    QARefreshListener(QAFragment qaFragment) {
        this.qaFragment = qaFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        qaFragment.initList();
        // The done runnables fire after a fixed 1000 ms, not when the reply arrives.
        qaFragment.pullListView.postDelayed(new QAPullDownDone(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        qaFragment.loadMore();
        qaFragment.pullListView.postDelayed(new QAPullUpDone(this), 1000);

    }
}
