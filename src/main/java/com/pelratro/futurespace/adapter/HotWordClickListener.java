/*
 * Passes every click straight to the adapter's mItemClickListener through onViewAttached, handing
 * over only the clicked view, not a position.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class HotWordClickListener implements View.OnClickListener {
    final HotWordAdapter adapter;

    HotWordClickListener(HotWordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mItemClickListener.onViewAttached(v);
    }
}
