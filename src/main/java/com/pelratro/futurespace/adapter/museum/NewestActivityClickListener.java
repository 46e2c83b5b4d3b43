/*
 * Passes a click on a newest-activity row to NewestActivityAdapter's mOnItemClickListener,
 * together with the clicked view and the position captured at bind time.
 */
package com.pelratro.futurespace.adapter.museum;

import android.view.View;

class NewestActivityClickListener implements View.OnClickListener {
    final NewestActivityAdapter adapter;
    final int position;

    NewestActivityClickListener(NewestActivityAdapter holder, int position) {
        this.adapter = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.mOnItemClickListener.onViewPositionChanged(view, position);
    }
}
