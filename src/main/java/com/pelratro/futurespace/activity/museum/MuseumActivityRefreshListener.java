package com.pelratro.futurespace.activity.museum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MuseumActivityRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final MuseumActivityActivity museumActivity;

    MuseumActivityRefreshListener(MuseumActivityActivity museumActivity)
    {
        this.museumActivity = museumActivity;
    }

    /**
     * Pulling down reloads from the start; pulling up loads the next page.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // 下拉
        museumActivity.refresh();
        // Resets the header and notifies the adapter after a fixed 1000 ms; the reply's callback
        // notifies it too.
        museumActivity.listView.postDelayed(new MuseumActivityHeaderTask(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // 上拉
        museumActivity.loadMore();
        museumActivity.listView.postDelayed(new MuseumActivityFooterTask(this), 1000);
    }
}
