/*
 * Reports a click on a question row to the adapter's mOnItemClickListener with the view and the
 * position captured at bind time.
 */
package com.pelratro.futurespace.adapter.MyCollectAdapter;

import android.view.View;

class WendaClickListener implements View.OnClickListener {
    final WendaAdapter adapter;
    final int position;

    WendaClickListener(WendaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.mOnItemClickListener.onViewPositionChanged(v, position);
    }
}
