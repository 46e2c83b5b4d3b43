/*
 * Runs after the exit animation, doing the dialog's plain Dialog dismissal and logging any
 * exception as a warning instead of letting it escape.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

import android.util.Log;

class AlternateDismissRunnable implements Runnable {

    final AlternateDismissAnimationListener listener;

    AlternateDismissRunnable(AlternateDismissAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.dialog.superDismiss();
        } catch (Exception e) {
            Log.w(AlternateBottomCheckDialog.TAG, "dismiss error\n" + Log.getStackTraceString(e));
        }
    }
}
