package com.pelratro.futurespace.aliyun.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * The sensor side of OrientationWatchDog: turns the device angle into portrait or landscape and tells the
 * watch dog's listener, with true when the screen has just turned from the other orientation.
 */
class OrientationSensorListener extends OrientationEventListener {

    private final OrientationWatchDog watchDog;

    OrientationSensorListener(OrientationWatchDog watchDog, Context context, int rate) {
        super(context, rate);
        this.watchDog = watchDog;
    }

    @Override
    public void onOrientationChanged(int angle) {
        if (angle == ORIENTATION_UNKNOWN) {
            return;
        }
        boolean landscape = (angle > 60 && angle < 120) || (angle > 240 && angle < 300);
        boolean portrait = angle < 30 || angle > 330 || (angle > 150 && angle < 210);
        if (landscape) {
            boolean turned = watchDog.orientation == OrientationWatchDog.Orientation.Port;
            watchDog.orientation = OrientationWatchDog.Orientation.Land;
            if (watchDog.listener != null) {
                watchDog.listener.onLandscape(turned);
            }
        } else if (portrait) {
            boolean turned = watchDog.orientation == OrientationWatchDog.Orientation.Land;
            watchDog.orientation = OrientationWatchDog.Orientation.Port;
            if (watchDog.listener != null) {
                watchDog.listener.onPortrait(turned);
            }
        }
    }
}
