/*
 * Click handler that closes the AnswerActivity it was built with by calling finish.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class QADetailsBackListener implements View.OnClickListener
{
  final AnswerActivity activity;

  QADetailsBackListener(AnswerActivity qADetailsActivity) {
    activity = qADetailsActivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
