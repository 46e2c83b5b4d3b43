/*
 * Runs the updater's two timers on the given looper. Each request message sends a time-shift
 * request and schedules the next one 60 seconds later, and each tick advances the clocks and
 * reschedules itself one second later.
 */
package com.aliyun.vodplayer.core.source2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TickHandler extends Handler {
    final TimeUpdater owner;

    TickHandler(TimeUpdater owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == TimeUpdater.MSG_REQUEST) {
            owner.requestTimeShift();
            owner.startRequesting(60);
        } else if (msg.what == TimeUpdater.MSG_TICK) {
            // While paused, playedTime stops, but currentTime keeps counting.
            if (!owner.paused) {
                owner.playedTime++;
            }
            owner.currentTime++;
            owner.startTicking(1);
        }
    }
}
