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
        // Needed because ChannelLoadMoreCallback appends pages without notifying the adapter
        // itself.
        this.refreshListener.channelFragment.adapter.notifyDataSetChanged();
    }
}
