/*
 * Dialog button handler that only dismisses the settings fragment's exit dialog, with no logout or
 * other side effect.
 */
package com.pelratro.futurespace.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    DismissDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.exitDialog.dismiss();
    }
}
