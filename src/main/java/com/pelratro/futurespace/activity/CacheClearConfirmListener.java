/*
 * Confirm handler of the clear-cache dialog: it closes the dialog, wipes the application cache
 * through CacheUtils, then refreshes the size label on the settings screen.
 */
package com.pelratro.futurespace.activity;

import android.content.DialogInterface;

import com.pelratro.futurespace.util.CacheUtils;

class CacheClearConfirmListener implements DialogInterface.OnClickListener {
    final com.pelratro.futurespace.activity.SettingActivity activity;

    CacheClearConfirmListener(com.pelratro.futurespace.activity.SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 清除缓存
        activity.clearCacheDialog.dismiss();
        CacheUtils.clearCache(activity.getApplication());
        try {
            // Size is measured only after clearing, so the label shows what is left; if measuring
            // throws, the trace is printed and the label keeps its old text.
            String cacheSize = CacheUtils.getCacheSize(activity.getApplication());
            activity.cacheText.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
