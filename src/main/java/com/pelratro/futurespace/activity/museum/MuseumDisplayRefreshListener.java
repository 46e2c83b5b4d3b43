/*
 * Pull-to-refresh listener for the exhibit list. Pulling down calls refresh and pulling up calls
 * loadMore. Each then posts a task that ends the refresh animation 1000 ms later.
 */
package com.pelratro.futurespace.activity.museum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MuseumDisplayRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final MuseumDisplayActivity displayActivity;

    MuseumDisplayRefreshListener(MuseumDisplayActivity displayActivity)
    {
        this.displayActivity = displayActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        displayActivity.refresh();
        // Resets the header and notifies the adapter after a fixed 1000 ms; the reply's callback
        // notifies it too.
        displayActivity.listView.postDelayed(new MuseumDisplayHeaderTask(this), 1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        displayActivity.loadMore();
        // The footer task runs after a fixed 1000 ms whether or not the reply has come;
        // MuseumDisplayMoreCallback notifies the adapter itself when it does.
        displayActivity.listView.postDelayed(new MuseumDisplayFooterTask(this), 1000);
    }
}
