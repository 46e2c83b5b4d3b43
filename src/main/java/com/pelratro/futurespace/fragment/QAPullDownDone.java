/*
 * Posted one second after a pull-down refresh. It ends the refresh animation, hides the
 * end-of-list footer and re-enables pulling from both ends, undoing what QAPullUpDone sets.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QAPullDownDone implements Runnable {
    final QARefreshListener listener;

    QAPullDownDone(QARefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.qaFragment.pullListView.onRefreshComplete();
        listener.qaFragment.footerText.setVisibility(View.GONE);
        listener.qaFragment.pullListView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
