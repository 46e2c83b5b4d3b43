/*
 * Posted by IndexRadioUpdateCallback. When run, it tells IndexActivity's radioAdapter to redraw
 * its items from the current data.
 */
package com.pelratro.futurespace.activity;

class NotifyDataSetChangedRunnable implements Runnable {

    final IndexRadioUpdateCallback parentCallback;

    NotifyDataSetChangedRunnable(IndexRadioUpdateCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void run() {
        parentCallback.indexActivity.radioAdapter.notifyDataSetChanged();
    }
}
