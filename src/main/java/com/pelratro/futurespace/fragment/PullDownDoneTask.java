/*
 * Ends the pull-down refresh state of the channel list one second after the gesture. The list
 * contents are updated separately, when the reply callback runs.
 */
package com.pelratro.futurespace.fragment;

class PullDownDoneTask implements Runnable {
    final LiveVideoChannelPullRefreshListener refreshListener;

    PullDownDoneTask(LiveVideoChannelPullRefreshListener liveVideoChannelPullRefreshListener) {
        super();
        this.refreshListener = liveVideoChannelPullRefreshListener;
    }

    @Override
    public void run() {
        this.refreshListener.channelFragment.pullListView.onRefreshComplete();
    }
}
