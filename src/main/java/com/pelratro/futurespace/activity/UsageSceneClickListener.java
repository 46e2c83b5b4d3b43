/*
 * On click, logs the tap and builds a new PhotoChoiceDialog for AccountManagerActivity. It
 * registers the activity as the dialog's listener, stores the dialog in photoDialog and shows it,
 * so each click replaces the stored dialog.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.view.View;

import com.pelratro.futurespace.view.PhotoChoiceDialog;

class UsageSceneClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    UsageSceneClickListener(AccountManagerActivity accountManagerActivity) {
        this.activity = accountManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Log.e("AccountManagerActivity", "onClick:使用场景 ");
        this.activity.photoDialog = new PhotoChoiceDialog(this.activity);
        this.activity.photoDialog.setListener(this.activity);
        this.activity.photoDialog.show();
    }
}
