/*
 * Handles the logout confirm button: it dismisses the exit dialog, wipes the "userinfo"
 * preferences and finishes the host activity.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    LogoutDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.exitDialog.dismiss();
        SharedPreferences userInfo = fragment.getActivity().getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        if (userInfo != null) {
            // commit writes synchronously, so the cleared state is stored before finish runs.
            userInfo.edit().clear().commit();
        }

        fragment.getActivity().finish();
    }
}
