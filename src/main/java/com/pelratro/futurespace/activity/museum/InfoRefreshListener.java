/*
 * Starts a refresh or a next-page load when the info list is pulled down or up. It also schedules
 * a task that ends the pull indicator one second later.
 */
package com.pelratro.futurespace.activity.museum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InfoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MuseumInfoActivity activity;

    InfoRefreshListener(MuseumInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The 1000 ms delay does not wait for the request; a later reply is shown by its own callback.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉刷新
        activity.refresh();
        // 更新完后调用该方法结束刷新
        activity.listView.postDelayed(new PullDownCompleteTask(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉刷新
        activity.loadMore();
        // 更新完后调用该方法结束刷新
        activity.listView.postDelayed(new PullUpCompleteTask(this), 1000);
    }
}
