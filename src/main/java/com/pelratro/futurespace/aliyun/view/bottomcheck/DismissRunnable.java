/*
 * Posted after the exit animation, it performs the plain Dialog dismissal and logs any exception
 * as a warning rather than rethrowing.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

import android.util.Log;

class DismissRunnable implements Runnable {

    final DismissAnimationListener listener;

    DismissRunnable(DismissAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.dialog.superDismiss();
        } catch (Exception e) {
            Log.w(BottomCheckDialog.TAG, "dismiss error\n" + Log.getStackTraceString(e));
        }
    }
}
