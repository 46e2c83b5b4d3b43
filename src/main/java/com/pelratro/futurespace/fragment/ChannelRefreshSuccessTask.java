/*
 * Runs a second after a pull-down. It ends the refresh animation, hands the adapter the current
 * mItemInfos, hides the footer hint and turns both pull directions back on, undoing the
 * end-of-data state that ChannelRefreshEmptyTask sets. If the reply arrives later than this task,
 * ChannelRefreshDataCallback updates the adapter itself.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChannelRefreshSuccessTask implements Runnable {

    final ChannelPullRefreshListener refreshListener;

    ChannelRefreshSuccessTask(ChannelPullRefreshListener refreshListener) {

        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {

        refreshListener.channelFragment.pullListView.onRefreshComplete();
        if (refreshListener.channelFragment.adapter != null) {
            refreshListener.channelFragment.adapter.setItemInfos(refreshListener.channelFragment.mItemInfos);
            refreshListener.channelFragment.adapter.notifyDataSetChanged();
        }
        refreshListener.channelFragment.footerText.setVisibility(View.GONE);
        refreshListener.channelFragment.pullListView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
