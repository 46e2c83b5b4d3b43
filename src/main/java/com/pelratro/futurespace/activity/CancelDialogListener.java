/*
 * Dialog button handler that only dismisses the settings screen's exitDialog, leaving stored user
 * info and the open page untouched.
 */
package com.pelratro.futurespace.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    CancelDialogListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.exitDialog.dismiss();
    }
}
