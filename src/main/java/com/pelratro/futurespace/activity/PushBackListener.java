/*
 * Click handler that finishes the push activity given to its constructor.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class PushBackListener implements View.OnClickListener
{
  final PushActivity activity;

  PushBackListener(PushActivity pushActivity) {
    activity = pushActivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
