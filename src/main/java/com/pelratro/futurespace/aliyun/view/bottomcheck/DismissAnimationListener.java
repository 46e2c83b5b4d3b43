/*
 * Raises the dialog's animating flag during the exit animation, blocking repeat dismiss() calls,
 * and on completion posts the real dismissal to the content view.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {

    final BottomCheckDialog dialog;

    DismissAnimationListener(BottomCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.animating = false;
        // Posting runs the window teardown after this callback returns.
        dialog.contentView.post(new DismissRunnable(this));

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
