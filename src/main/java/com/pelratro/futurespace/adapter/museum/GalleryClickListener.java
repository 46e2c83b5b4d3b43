/*
 * Passes a gallery row click to the adapter's mOnItemClickListener, together with the clicked view
 * and the row position captured when this listener was created.
 */
package com.pelratro.futurespace.adapter.museum;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final int position;

    GalleryClickListener(GalleryAdapter holder, int position) {
        this.adapter = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mOnItemClickListener.onViewPositionChanged(view, position);
    }
}
