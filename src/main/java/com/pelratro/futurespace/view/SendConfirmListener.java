/*
 * Send-button handler: empty input returns and leaves the dialog open; otherwise the text goes to
 * the listener's onSend, if a listener is set, and mDialog is dismissed.
 */
package com.pelratro.futurespace.view;

import android.text.TextUtils;
import android.view.View;

class SendConfirmListener implements View.OnClickListener{
    final SendDialog dialog;

    SendConfirmListener(SendDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 如果为空字符串，舍弃
        if (TextUtils.isEmpty(dialog.inputEdit.getText())){
            return;
        }
        if (dialog.listener != null) {
            dialog.listener.onSend(dialog.inputEdit.getText().toString());
        }
        dialog.mDialog.dismiss();
    }
}
