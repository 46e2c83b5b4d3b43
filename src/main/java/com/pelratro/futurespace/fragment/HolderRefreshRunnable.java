package com.pelratro.futurespace.fragment;

/**
 * Task that runs onRefreshComplete() on the video list, then refreshes the adapter's views.
 */
class HolderRefreshRunnable implements Runnable {
    final AllVideoRefreshListener holder;

    HolderRefreshRunnable(AllVideoRefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.videoFragment.videoListView.onRefreshComplete();
        holder.videoFragment.adapter.notifyDataSetChanged();
    }
}
