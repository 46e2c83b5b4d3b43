/*
 * Opens a photo choice dialog for the push screen. The dialog is stored on the activity, which
 * receives the selection.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.pelratro.futurespace.view.PhotoChoiceDialog;

class PushShowDialogListener implements View.OnClickListener
{
  final PushActivity activity;

  PushShowDialogListener(PushActivity pushActivity) {
    activity = pushActivity;
  }

  @Override
  public void onClick(View view) {
    // A new dialog is built on every click and replaces any earlier one held in photoDialog.
    activity.photoDialog = new PhotoChoiceDialog(activity);
    activity.photoDialog.setListener(activity);
    activity.photoDialog.show();
  }
}
