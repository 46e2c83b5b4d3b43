/*
 * Handles the clear-cache confirm button: it dismisses the dialog, clears the application cache,
 * then shows the new cache size as the preference summary.
 */
package com.pelratro.futurespace.fragment;

import android.content.DialogInterface;

import com.pelratro.futurespace.util.CacheUtils;

class ClearCacheDialogListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    ClearCacheDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.clearCacheDialog.dismiss();
        CacheUtils.clearCache(fragment.getActivity().getApplication());
        // If measuring the size throws, the stack trace is printed and the summary keeps its old
        // text.
        try {
            String cache = CacheUtils.
                    getCacheSize(fragment.getActivity().getApplication());
            fragment.clearCachePref.setSummary(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
