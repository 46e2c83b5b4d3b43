/*
 * Turns pinch gestures on the push preview into camera zoom levels. The level accumulates in
 * LivePushActivity.scaleFactor and is clamped between 1 and the pusher's maximum zoom.
 */
package com.pelratro.futurespace.activity;

import android.view.ScaleGestureDetector;

class PreviewZoomListener implements ScaleGestureDetector.OnScaleGestureListener {

    final LivePushActivity activity;

    PreviewZoomListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Each zoom-in event adds 0.5 and each zoom-out event subtracts 2. Starting from 3.0, a
        // spread gives 3.5 and a pinch gives 1.0.
        if (detector.getScaleFactor() > 1) {
            activity.scaleFactor += 0.5d;
        } else {
            activity.scaleFactor -= 2;
        }
        if (activity.scaleFactor <= 1) {
            activity.scaleFactor = 1;
        }
        try {
            if (activity.scaleFactor >= activity.mAlivcLivePusher.getMaxZoom()) {
                activity.scaleFactor = activity.mAlivcLivePusher.getMaxZoom();
            }
            // The int cast truncates, so 3.5 is applied as zoom level 3.
            activity.mAlivcLivePusher.setZoom((int) activity.scaleFactor);
        } catch (IllegalStateException e) {

        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
