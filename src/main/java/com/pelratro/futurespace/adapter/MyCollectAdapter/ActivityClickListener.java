/*
 * Reports a click on an activity row to the adapter's mOnItemClickListener, passing the view and
 * the position captured when the row was bound.
 */
package com.pelratro.futurespace.adapter.MyCollectAdapter;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final ActivityAdapter adapter;
    final int position;

    ActivityClickListener(ActivityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.mOnItemClickListener.onViewPositionChanged(v, position);
    }
}
