/*
 * Posted one second after a pull up. It ends the refresh animation, rebinds mQAInfos to the
 * adapter, and shows the footer and limits pulling to the top when the last page came back empty.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QAPullUpDone implements Runnable {
    final QARefreshListener listener;

    QAPullUpDone(QARefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.qaFragment.pullListView.onRefreshComplete();
        listener.qaFragment.qaAdapter.setList(listener.qaFragment.mQAInfos);
        listener.qaFragment.qaAdapter.notifyDataSetChanged();
        // cachedQAs holds only the latest page, so a null or empty list means no more questions.
        if (listener.qaFragment.cachedQAs == null || listener.qaFragment.cachedQAs.size() == 0) {
            listener.qaFragment.footerText.setVisibility(View.VISIBLE);
            listener.qaFragment.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
