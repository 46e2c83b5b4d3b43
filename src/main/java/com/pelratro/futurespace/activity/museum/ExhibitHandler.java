/*
 * Forwards each message delivered to this handler to ExhibitActivity.handleMessage, after the base
 * Handler's own processing.
 */
package com.pelratro.futurespace.activity.museum;

import android.os.Handler;
import android.os.Message;

class ExhibitHandler extends Handler {
    final ExhibitActivity activity;

    ExhibitHandler(ExhibitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.handleMessage(msg);
    }
}
