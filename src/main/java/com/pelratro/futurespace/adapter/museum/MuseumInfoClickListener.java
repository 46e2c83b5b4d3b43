/*
 * Passes a click on a museum-info row to MuseumInfoRecyclerAdapter's mOnItemClickListener,
 * together with the clicked view and the row position stored at construction.
 */
package com.pelratro.futurespace.adapter.museum;

import android.view.View;

class MuseumInfoClickListener implements View.OnClickListener {
    final MuseumInfoRecyclerAdapter adapter;
    final int position;

    MuseumInfoClickListener(MuseumInfoRecyclerAdapter holder, int position) {
        this.adapter = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mOnItemClickListener.onViewPositionChanged(view, position);
    }
}
