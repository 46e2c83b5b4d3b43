/*
 * Delayed task for pull-up loads: it ends the exhibit list's refresh animation and, if an adapter
 * has been built, asks it to redraw from its current list.
 */
package com.pelratro.futurespace.activity.museum;

class MuseumDisplayFooterTask implements Runnable
{
    final MuseumDisplayRefreshListener listener;

    MuseumDisplayFooterTask(MuseumDisplayRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.displayActivity.listView.onRefreshComplete();
        // 数据发生变化在刷新
        if (listener.displayActivity.adapter != null)
        {
            listener.displayActivity.adapter.notifyDataSetChanged();
        }
    }
}
