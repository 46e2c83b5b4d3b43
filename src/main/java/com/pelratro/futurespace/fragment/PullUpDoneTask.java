/*
 * Scheduled one second after a pull-up gesture. It ends the list's refresh state and then tells
 * the adapter to redraw, which requires that an adapter was already attached by an earlier load.
 */
package com.pelratro.futurespace.fragment;

class PullUpDoneTask implements Runnable {
    final LiveVideoChannelPullRefreshListener refreshListener;

    PullUpDoneTask(LiveVideoChannelPullRefreshListener liveVideoChannelPullRefreshListener) {
        super();
        this.refreshListener = liveVideoChannelPullRefreshListener;
    }

    @Override
    public void run() {
        this.refreshListener.channelFragment.pullListView.onRefreshComplete();
        // Covers a page that ChannelLoadMoreCallback appended before this ran.
        this.refreshListener.channelFragment.adapter.notifyDataSetChanged();
    }
}
