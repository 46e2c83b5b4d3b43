/*
 * Routes the pull gestures of the channel list: pull-down reloads from the start and pull-up asks
 * for the next page. Each gesture then posts a task one second later that ends the refresh
 * animation and redraws, whether or not the reply has arrived by then.
 */
package com.pelratro.futurespace.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChannelPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ChannelFragment channelFragment;

    ChannelPullRefreshListener(ChannelFragment channelFragment) {

        this.channelFragment = channelFragment;
    }

    // Pull down: reload the channel from the start
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        channelFragment.refreshData();
        channelFragment.pullListView.postDelayed(new ChannelRefreshSuccessTask(this),1000);
    }

    // Pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        channelFragment.loadMore();
        channelFragment.pullListView.postDelayed(new ChannelRefreshEmptyTask(this),1000);
    }
}
