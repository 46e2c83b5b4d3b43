/*
 * Reports a click on an exhibition row to the adapter's mOnItemClickListener with the view and the
 * position captured at bind time.
 */
package com.pelratro.futurespace.adapter.MyCollectAdapter;

import android.view.View;

class ExhibiClickListener implements View.OnClickListener {
    final ExhibiAdapter adapter;
    final int position;

    ExhibiClickListener(ExhibiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.mOnItemClickListener.onViewPositionChanged(v, position);
    }
}
