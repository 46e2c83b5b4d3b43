/*
 * Sets the dialog's animating flag for the length of the exit animation, which blocks repeat
 * dismiss() calls, then posts the real dismissal to the content view when the animation ends.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

import android.view.animation.Animation;

class AlternateDismissAnimationListener implements Animation.AnimationListener {

    final AlternateBottomCheckDialog dialog;

    AlternateDismissAnimationListener(AlternateBottomCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.animating = false;
        // Posting defers the window teardown until after the animation callback has returned.
        dialog.contentView.post(new AlternateDismissRunnable(this));

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
