/*
 * Reports touch state for one channel row: a press sets the adapter to editing and reports the
 * row's position, while release or cancel reports -1 for no touched row.
 */
package com.pelratro.futurespace.adapter;

import android.view.MotionEvent;
import android.view.View;

class MyChannelTouchListener implements View.OnTouchListener {
    final MyChannelAdapter adapter;
    final int position;

    MyChannelTouchListener(MyChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adapter.isEditing = true;
                adapter.mTouchedCallback.onItemTouched(position);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.mTouchedCallback.onItemTouched(-1);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
