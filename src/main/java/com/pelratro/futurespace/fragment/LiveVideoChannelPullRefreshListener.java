/*
 * Links the pull gestures of a channel's video list to its loaders: pulling down calls initList,
 * and pulling up calls loadMore. Each gesture also schedules a task on the list view that ends the
 * refresh state after a fixed 1000 ms, whether or not the reply has arrived by then.
 */
package com.pelratro.futurespace.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LiveVideoChannelPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LiveVideoChannelFragment channelFragment;

    LiveVideoChannelPullRefreshListener(LiveVideoChannelFragment liveVideoChannelFragment) {
        super();
        this.channelFragment = liveVideoChannelFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> p1) {
        this.channelFragment.initList();
        // The delay is a fixed wait, so a slow reply can arrive after the refresh animation has
        // already stopped.
        this.channelFragment.pullListView.postDelayed(new PullDownDoneTask(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> p1) {
        this.channelFragment.loadMore();
        this.channelFragment.pullListView.postDelayed(new PullUpDoneTask(this), 1000);
    }
}
