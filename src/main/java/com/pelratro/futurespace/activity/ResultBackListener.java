/*
 * Click handler that closes the search result screen by finishing the activity given to its
 * constructor.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class ResultBackListener implements View.OnClickListener
{
  final ResultActivity activity;

  ResultBackListener(ResultActivity resultActivity) {
    activity = resultActivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
