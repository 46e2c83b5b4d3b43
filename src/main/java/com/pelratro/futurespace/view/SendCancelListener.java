/*
 * Cancel-button handler that dismisses the SendDialog's mDialog without calling its listener, so
 * nothing is sent.
 */
package com.pelratro.futurespace.view;

import android.view.View;

class SendCancelListener implements View.OnClickListener{
    final SendDialog dialog;

    SendCancelListener(SendDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.mDialog.dismiss();
    }
}
