/*
 * Click handler that toggles whether the new password field on the password modify screen shows
 * its text or masks it. It flips the activity's passwordVisible flag and switches the field's
 * input type and the eye icon to match.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.pelratro.futurespace.R;

//点击监听显示或隐藏密码
class PasswordModifyNewPasswordVisibilityListener implements View.OnClickListener
{
  final PasswordModifyActivity activity;

  PasswordModifyNewPasswordVisibilityListener(PasswordModifyActivity passwordModifyActivity) {
    activity = passwordModifyActivity;
  }

  @Override
  public void onClick(View view) {
    // XOR with true inverts the flag, so each click alternates between the two states.
    activity.passwordVisible = (true ^ activity.passwordVisible);
    if (activity.passwordVisible) {
      activity.passwordEdit.setInputType(144);
      // Puts the cursor back at the end of the text after the input type changes.
      activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
      activity.showPasswordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
    } else {
      activity.passwordEdit.setInputType(129);
      activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
      activity.showPasswordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
    }
  }
}
