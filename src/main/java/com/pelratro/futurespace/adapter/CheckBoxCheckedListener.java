/*
 * Logs the stored position at error level under the CheckBoxAdapter tag, then passes it and the
 * new checked state to the adapter's setItemChecked.
 */
package com.pelratro.futurespace.adapter;

import android.util.Log;
import android.widget.CompoundButton;

class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckBoxAdapter adapter;
    final int position;

    CheckBoxCheckedListener(CheckBoxAdapter checkBoxAdapter, int position) {
        this.adapter = checkBoxAdapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Logging runs on every change, including changes made by code calling setChecked, and
        // always before the adapter is updated.
        Log.e("CheckBoxAdapter", "onCheckedChanged: " + position);
        adapter.setItemChecked(position, isChecked);
    }
}
