/*
 * Passes a click on an exhibit-info row to the adapter's mOnItemClickListener, together with the
 * clicked view and the row position stored at construction.
 */
package com.pelratro.futurespace.adapter.museum;

import android.view.View;

class ExhibitInfoClickListener implements View.OnClickListener {
    final ExhibitInfoAdapter adapter;
    final int position;

    ExhibitInfoClickListener(ExhibitInfoAdapter holder, int position) {
        this.adapter = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mOnItemClickListener.onViewPositionChanged(view, position);
    }
}
