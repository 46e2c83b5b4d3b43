/*
 * When SendDialog is shown, calls its showKeyboard with inputEdit, pairing with
 * SendDismissListener's hideKeyboard.
 */
package com.pelratro.futurespace.view;

import android.content.DialogInterface;

class SendShowListener implements DialogInterface.OnShowListener{
    final SendDialog dialog;

    SendShowListener(SendDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.showKeyboard(dialog.inputEdit);
    }
}
