/*
 * Forwards a checkbox change to the adapter's setItemChecked, passing the new state and the row
 * position fixed when this listener was built.
 */
package com.pelratro.futurespace.adapter;

import android.widget.CompoundButton;

class AllChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AllChannelAdapter adapter;
    final int position;

    AllChannelCheckListener(AllChannelAdapter allChannelAdapter, int position) {
        this.adapter = allChannelAdapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The position is the one given at construction, not looked up again when the box changes.
        adapter.setItemChecked(position, isChecked);
    }
}
