/*
 * Click handler that closes the password modify screen by finishing the activity given to its
 * constructor.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class PasswordModifyBackListener implements View.OnClickListener
{
  final PasswordModifyActivity activity;

  PasswordModifyBackListener(PasswordModifyActivity passwordModifyActivity) {
    activity = passwordModifyActivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
