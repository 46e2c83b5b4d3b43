/*
 * Reacts to the list's two pull gestures: pull-down calls refreshComments and pull-up calls
 * loadMoreComments. Each then posts a runnable on the list view, 1000 ms later, that ends the
 * refresh indicator and redraws. The delay is fixed and does not wait for a reply.
 */
package com.pelratro.futurespace.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CommentActivity activity;

    PullToRefreshListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.activity.refreshComments();
        this.activity.pullToRefreshListView.postDelayed(new RefreshRunnable(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.activity.loadMoreComments();
        this.activity.pullToRefreshListView.postDelayed(new LoadMoreRunnable(this), 1000);
    }
}
