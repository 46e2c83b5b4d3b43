/*
 * Switches cameras on the push screen, but only while the pusher exists and is pushing; taps at
 * other times do nothing.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class SwitchCameraClickListener implements View.OnClickListener {

    final LivePushActivity activity;

    SwitchCameraClickListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mAlivcLivePusher != null && activity.mAlivcLivePusher.isPushing() == true) {
            activity.mAlivcLivePusher.switchCamera();
        }
    }
}
