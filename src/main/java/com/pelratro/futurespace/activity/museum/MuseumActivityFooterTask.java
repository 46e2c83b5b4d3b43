/*
 * Delayed task for pull-up loads: it ends the list's refresh animation and, if an adapter has been
 * built, asks it to redraw from its current list.
 */
package com.pelratro.futurespace.activity.museum;

class MuseumActivityFooterTask implements Runnable
{
    final MuseumActivityRefreshListener listener;

    MuseumActivityFooterTask(MuseumActivityRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.museumActivity.listView.onRefreshComplete();
        // 数据发生变化在刷新
        if (listener.museumActivity.adapter != null)
        {
            listener.museumActivity.adapter.notifyDataSetChanged();
        }
    }
}
