/*
 * Passes a click to the adapter's mListener.onViewPositionChanged with the clicked view and the
 * stored position, so mListener must be set before any click.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class AllCommentClickListener implements View.OnClickListener {
    final AllCommentAdapter adapter;
    final int position;

    AllCommentClickListener(AllCommentAdapter allCommentAdapter, int position) {
        this.adapter = allCommentAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mListener.onViewPositionChanged(view, position);
    }
}
