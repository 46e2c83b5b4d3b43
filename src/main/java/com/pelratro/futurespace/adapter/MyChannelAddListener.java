/*
 * Moves the tapped channel from the adapter's list into otherList, then notifies mCallback so both
 * sections can redraw.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class MyChannelAddListener implements View.OnClickListener {
    final MyChannelAdapter adapter;
    final int position;

    MyChannelAddListener(MyChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // the first two channels are fixed and cannot be moved out
        if (position == 0 || position == 1) return;
        // Copying before removing matters, since removing first would shift the next channel into
        // this position.
        adapter.otherList.add(adapter.list.get(position));
        adapter.list.remove(position);
        adapter.mCallback.onChannelsChanged();
    }
}
