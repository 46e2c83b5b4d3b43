package com.pelratro.futurespace.fragment;

/**
 * Posted by handler d one second after initList is called.
 */
class PullDownDoneTask implements Runnable {
    final ChannelPullRefreshListener2 refreshListener;

    PullDownDoneTask(ChannelPullRefreshListener2 channelPullRefreshListener21) {
        super();
        this.refreshListener = channelPullRefreshListener21;
    }

    @Override
    public void run() {
        this.refreshListener.channelFragment.pullListView.onRefreshComplete();
    }
}
