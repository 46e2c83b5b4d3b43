/*
 * Forwards each click to the adapter's mListener through onViewAttached with just the clicked
 * view; no row position is sent.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class LiveClickListener implements View.OnClickListener {
    final LiveAdapter adapter;

    LiveClickListener(LiveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mListener.onViewAttached(v);
    }
}
