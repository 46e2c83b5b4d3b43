/*
 * Runnable posted by LiveRefreshListener. It stops the pull-to-refresh indicator and pushes
 * LiveLiveFragment's current live and past lists into whichever adapters already exist.
 */
package com.pelratro.futurespace.fragment;

class DelayedRefreshTask implements Runnable {

    final LiveRefreshListener parent;

    DelayedRefreshTask(LiveRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        //一定要记得关闭加载
        parent.liveLiveFragment.pullToRefresh.onRefreshComplete();
        // Each adapter stays null until a load with items creates it, so each is checked
        // separately. Lists that arrive after this runs are applied by the response callbacks
        // instead.
        if (parent.liveLiveFragment.liveAdapter != null) {
            parent.liveLiveFragment.liveAdapter.setLiveInfos(parent.liveLiveFragment.mLiveInfos);
            parent.liveLiveFragment.liveAdapter.notifyDataSetChanged();
        }
        if (parent.liveLiveFragment.pastAdapter != null) {
            parent.liveLiveFragment.pastAdapter.setInfos(parent.liveLiveFragment.pastVideos);
            parent.liveLiveFragment.pastAdapter.notifyDataSetChanged();
        }
    }
}
