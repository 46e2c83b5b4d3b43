/*
 * Per-frame update for the double-tap animation of ZoomImageView: it scales drawMatrix about the
 * tap point by the animated value, recenters it, then clamps the result between baseMatrix and
 * doubleTapScale.
 */
package com.pelratro.futurespace.view;

import android.animation.ValueAnimator;

class PivotZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ZoomImageView owner;
    final float pivotX, pivotY;

    PivotZoomUpdateListener(ZoomImageView view, float pivotX, float pivotY){
        this.owner = view;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float currentValue = (Float) owner.zoomAnimator.getAnimatedValue();
        owner.drawMatrix.postScale(currentValue, currentValue, pivotX, pivotY);
        owner.centerImage();
        owner.setImageMatrix(owner.drawMatrix);

        // The scale getters read the view's image matrix, so setImageMatrix must run first.
        // Example: at scale 2.4 with target 2, the factor 2/2.4 ends at exactly 2.
        if(owner.isSmallerThanBase()){
            owner.drawMatrix.set(owner.baseMatrix);
            owner.setImageMatrix(owner.drawMatrix);
        }else if(owner.getCurrentScale() >= owner.doubleTapScale){
            owner.drawMatrix.postScale(owner.doubleTapScale / owner.getCurrentScale(), owner.doubleTapScale / owner.getCurrentScale(), pivotX, pivotY);
            owner.centerImage();
            owner.setImageMatrix(owner.drawMatrix);
        }
    }
}
