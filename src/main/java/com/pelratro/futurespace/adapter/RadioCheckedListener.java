/*
 * Records the checked radio's position as the adapter's index and then asks the callback to
 * update.
 */
package com.pelratro.futurespace.adapter;

import android.widget.CompoundButton;

class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RadioAdapter adapter;
    final int position;

    RadioCheckedListener(RadioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, so the button losing its check cannot overwrite the newly
        // chosen index.
        if (isChecked) {
            adapter.index = position;
            adapter.callback.update();
        }
    }
}
