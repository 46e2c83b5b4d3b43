/*
 * Gesture callback that sends every double tap to ZoomImageView.animateDoubleTap and returns true,
 * so ZoomImageView.onTouch treats the event as consumed.
 */
package com.pelratro.futurespace.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener{

    final ZoomImageView owner;

    DoubleTapListener(ZoomImageView zoomImageView){
        this.owner = zoomImageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        owner.animateDoubleTap(e);
        return true;
    }

}
