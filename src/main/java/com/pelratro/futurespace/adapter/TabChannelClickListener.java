/*
 * Reports a click on a tab channel to the adapter's mItemClickListener with the view and the
 * position captured when the listener was made.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class TabChannelClickListener implements View.OnClickListener {
    final TabChannelAdapter adapter;
    final int position;

    TabChannelClickListener(TabChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.mItemClickListener.onViewPositionChanged(v, position);
    }
}
