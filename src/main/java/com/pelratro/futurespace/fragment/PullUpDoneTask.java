package com.pelratro.futurespace.fragment;

class PullUpDoneTask implements Runnable {
    final ChannelPullRefreshListener2 refreshListener;

    PullUpDoneTask(ChannelPullRefreshListener2 channelPullRefreshListener21) {
        super();
        this.refreshListener = channelPullRefreshListener21;
    }

    @Override
    public void run() {
        this.refreshListener.channelFragment.pullListView.onRefreshComplete();
        // Needed because ChannelLoadMoreCallback appends pages without notifying the adapter
        // itself.
        this.refreshListener.channelFragment.adapter.notifyDataSetChanged();
    }
}
