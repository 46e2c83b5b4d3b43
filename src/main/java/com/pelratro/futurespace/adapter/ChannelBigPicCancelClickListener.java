/*
 * On click, calls cancelCollect on the given ChannelAdapter with the position stored at
 * construction; the clicked view is ignored.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class ChannelBigPicCancelClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final int position;

    ChannelBigPicCancelClickListener(ChannelAdapter channelAdapter, int position) {
        this.adapter = channelAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.cancelCollect(position);
    }
}
