/*
 * Runs a second after a pull-up. It ends the refresh animation and hands the adapter the current
 * mItemInfos. When the last fetched page left allItemInfos null or empty, it also shows the footer
 * hint and limits the list to pull-down. ChannelRefreshSuccessTask sets the mode back to BOTH
 * after a pull-down.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChannelRefreshEmptyTask implements Runnable {

    final ChannelPullRefreshListener refreshListener;

    ChannelRefreshEmptyTask(ChannelPullRefreshListener refreshListener) {

        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {

        refreshListener.channelFragment.pullListView.onRefreshComplete();
        if (refreshListener.channelFragment.adapter != null) {
            refreshListener.channelFragment.adapter.setItemInfos(refreshListener.channelFragment.mItemInfos);
            refreshListener.channelFragment.adapter.notifyDataSetChanged();
        }
        // No more data: show the footer hint and allow only pulling down
        if (refreshListener.channelFragment.allItemInfos == null || refreshListener.channelFragment.allItemInfos.size() == 0) {
            refreshListener.channelFragment.footerText.setVisibility(View.VISIBLE);
            refreshListener.channelFragment.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
