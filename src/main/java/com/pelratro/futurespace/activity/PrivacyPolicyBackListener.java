/*
 * Click handler that closes the privacy policy screen by finishing the activity given to its
 * constructor.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class PrivacyPolicyBackListener implements View.OnClickListener
{
  final PrivacyPolicyActivity activity;

  PrivacyPolicyBackListener(PrivacyPolicyActivity privacyPolicyActivity) {
    activity = privacyPolicyActivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
