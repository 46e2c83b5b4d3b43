/*
 * Handles gestures on the push preview. A single tap converts the touch point into fractions of
 * the preview size and asks the pusher to focus there. A fling checks for horizontal travel, but
 * every branch returns false.
 */
package com.pelratro.futurespace.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PreviewGestureListener implements GestureDetector.OnGestureListener {

    final LivePushActivity activity;

    PreviewGestureListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // An unlaid-out preview has zero size and would give infinite or NaN coordinates, so the
        // tap is consumed without focusing.
        if (activity.mPreviewView.getWidth() <= 0 || activity.mPreviewView.getHeight() <= 0)
            return true;
        float focusX = e.getX();
        float focusY = e.getY();
        // Coordinates are normalized to 0..1. For example, a tap at x=270 on a 540-pixel-wide view
        // gives 0.5.
        float x = focusX / activity.mPreviewView.getWidth();
        float y = focusY / activity.mPreviewView.getHeight();


        // An IllegalStateException from the pusher is swallowed, so the tap is still reported as
        // handled.
        try {
            activity.mAlivcLivePusher.focusCameraAtAdjustedPoint(x, y, true);
        } catch (IllegalStateException e1) {

        }
        return true;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        // Horizontal travel must exceed 50 pixels. For example, starting at x=300 and ending at
        // x=200 is a 100-pixel left fling.
        if (e1.getX() - e2.getX() > 50.0F
                && Math.abs(velocityX) > 0.0F) {
            // Fling left
        } else if (e2.getX() - e1.getX() > 50.0F
                && Math.abs(velocityX) > 0.0F) {
            // Fling right
        }
        return false;
    }
}
