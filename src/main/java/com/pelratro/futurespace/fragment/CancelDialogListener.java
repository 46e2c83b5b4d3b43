/*
 * Dialog button handler that only dismisses the settings fragment's clear-cache dialog and leaves
 * the cache untouched.
 */
package com.pelratro.futurespace.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    CancelDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.clearCacheDialog.dismiss();

    }
}
