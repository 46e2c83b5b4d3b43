/*
 * Forwards each click to the adapter's mListener through onViewAttached, passing only the clicked
 * view and no position.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class PastVideoClickListener implements View.OnClickListener {
    final PastVideoAdapter adapter;

    PastVideoClickListener(PastVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mListener.onViewAttached(v);
    }
}
