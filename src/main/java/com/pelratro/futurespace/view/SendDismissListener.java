/*
 * When SendDialog is dismissed, posts a DelayedDismissTask on the given Handler, and that task
 * calls the dialog's hideKeyboard.
 */
package com.pelratro.futurespace.view;

import android.content.DialogInterface;
import android.os.Handler;

class SendDismissListener implements DialogInterface.OnDismissListener{
    final SendDialog dialog;
    final Handler handler;

    SendDismissListener(SendDialog dialog, Handler handler){
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override // 在dialog.dismiss() 时execute
    public void onDismiss(DialogInterface dialogInterface) {
        // Handler.postDelayed takes milliseconds, so the task runs 200 ms after dismissal.
        handler.postDelayed(new DelayedDismissTask(this),200);
    }

}
