/*
 * Passes a click on an interest-display row to the adapter's mOnItemClickListener, together with
 * the clicked view and the row position that was captured at construction time.
 */
package com.pelratro.futurespace.adapter.museum;

import android.view.View;

class InterestDisplayClickListener implements View.OnClickListener {
    final InterestDisplayAdapter adapter;
    final int position;

    InterestDisplayClickListener(InterestDisplayAdapter holder, int position) {
        this.adapter = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mOnItemClickListener.onViewPositionChanged(view, position);
    }
}
