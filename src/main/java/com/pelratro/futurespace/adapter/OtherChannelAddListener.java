/*
 * Moves the tapped channel from otherList into myList, then notifies mCallback so both sections
 * redraw.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class OtherChannelAddListener implements View.OnClickListener {
    final OtherChannelAdapter adapter;
    final int position;

    OtherChannelAddListener(OtherChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Inserts before the last two entries: with five entries the channel lands at index 3.
        // myList needs at least two entries or add throws.
        adapter.myList.add(adapter.myList.size() - 2, adapter.otherList.get(position));
        adapter.otherList.remove(position);
        adapter.mCallback.onChannelsChanged();
    }
}
