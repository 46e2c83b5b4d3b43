/*
 * Passes a click on one display-area row to the adapter's mOnItemClickListener, together with the
 * clicked view and the row position stored when the listener was built.
 */
package com.pelratro.futurespace.adapter.museum;

import android.view.View;

class DisplayAreaClickListener implements View.OnClickListener {
    final DisplayAreaAdapter adapter;
    final int position;

    DisplayAreaClickListener(DisplayAreaAdapter holder, int position) {
        this.adapter = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mOnItemClickListener.onViewPositionChanged(view, position);
    }
}
