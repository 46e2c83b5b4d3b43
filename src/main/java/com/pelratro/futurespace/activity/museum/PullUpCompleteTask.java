/*
 * Runs a second after a pull-up: it ends the list's refresh indicator, then redraws the list if an
 * adapter has been built.
 */
package com.pelratro.futurespace.activity.museum;

class PullUpCompleteTask implements Runnable {

    final InfoRefreshListener listener;

    PullUpCompleteTask(InfoRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.onRefreshComplete();
        if (listener.activity.adapter != null)
            listener.activity.adapter.notifyDataSetChanged();
    }
}
