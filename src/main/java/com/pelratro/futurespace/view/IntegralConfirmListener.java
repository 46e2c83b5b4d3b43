/*
 * Confirm-button handler for OperateIntegralDialog: empty input shows a short toast, otherwise the
 * entered text goes to the dialog's listener, if set, and mDialog is dismissed.
 */
package com.pelratro.futurespace.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class IntegralConfirmListener implements View.OnClickListener{
    final OperateIntegralDialog dialog;

    IntegralConfirmListener(OperateIntegralDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The early return keeps the dialog open until something is typed.
        if (TextUtils.isEmpty(dialog.inputEdit.getText())){
            Toast.makeText(dialog.getActivity(),"请填入积分",Toast.LENGTH_SHORT).show();
            return;
        }
        if (dialog.listener != null) {
            dialog.listener.onSubmit(dialog.inputEdit.getText().toString());
        }
        dialog.mDialog.dismiss();
    }
}
