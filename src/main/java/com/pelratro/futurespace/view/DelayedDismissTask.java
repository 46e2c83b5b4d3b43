/*
 * Runnable that calls hideKeyboard on the SendDialog of the SendDismissListener it was created
 * with.
 */
package com.pelratro.futurespace.view;

class DelayedDismissTask implements Runnable{
    final SendDismissListener owner;

    DelayedDismissTask(SendDismissListener listener){
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.dialog.hideKeyboard();
    }
}
