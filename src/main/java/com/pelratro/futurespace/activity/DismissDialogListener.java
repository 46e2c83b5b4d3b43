/*
 * Dialog button handler that declines cache clearing: it only dismisses the settings screen's
 * clearCacheDialog, so the cache and the size label stay as they were.
 */
package com.pelratro.futurespace.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    DismissDialogListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 取消清除缓存
        activity.clearCacheDialog.dismiss();
    }
}
