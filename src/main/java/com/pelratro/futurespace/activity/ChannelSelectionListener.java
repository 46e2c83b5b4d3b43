/*
 * Turns dragging on or off in the channel list according to the selected position; the first two
 * and last two positions of myChannel cannot be dragged.
 */
package com.pelratro.futurespace.activity;

import com.pelratro.futurespace.model.DragCallback;
import com.pelratro.futurespace.model.OnPositionSelectedListener;

class ChannelSelectionListener implements OnPositionSelectedListener {
    final ChannelActivity activity;
    final DragCallback adapter;

    ChannelSelectionListener(ChannelActivity activity, DragCallback adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPositionSelected(int position) {
        // With 10 channels, positions 0, 1, 8 and 9 disable dragging and positions 2 to 7 enable
        // it; the size is read at each selection.
        if (position == 0 || position == 1 || position == activity.myChannel.size() - 1 || position == activity.myChannel.size() - 2) {
            //置顶频道不可拖动
            adapter.setDragEnabled(false);
        } else {
            adapter.setDragEnabled(true);
        }
    }
}
