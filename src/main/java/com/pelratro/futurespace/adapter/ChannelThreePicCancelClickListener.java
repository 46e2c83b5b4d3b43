/*
 * On each click, asks the stored ChannelAdapter to cancelCollect the position captured in the
 * constructor, whatever view fired.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class ChannelThreePicCancelClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final int position;

    ChannelThreePicCancelClickListener(ChannelAdapter channelAdapter, int position) {
        this.adapter = channelAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.cancelCollect(position);
    }
}
