/*
 * Click handler that toggles whether the confirm password field on the password modify screen
 * shows its text or masks it. It flips the activity's checkPasswordVisible flag and switches the
 * field's input type and the eye icon to match.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.pelratro.futurespace.R;

//点击监听显示或隐藏密码
class PasswordModifyConfirmPasswordVisibilityListener implements View.OnClickListener
{
  final PasswordModifyActivity activity;

  PasswordModifyConfirmPasswordVisibilityListener(PasswordModifyActivity passwordModifyActivity) {
    activity = passwordModifyActivity;
  }

  @Override
  public void onClick(View view) {
    // XOR with true inverts the flag, so each click alternates between the two states.
    activity.checkPasswordVisible = (true ^ activity.checkPasswordVisible);
    if (activity.checkPasswordVisible) {
      activity.checkPasswordEdit.setInputType(144);
      // Puts the cursor back at the end of the text after the input type changes, so typing
      // continues where the user left off.
      activity.checkPasswordEdit.setSelection(activity.checkPasswordEdit.getText().length());
      activity.checkShowPasswordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
    } else {
      activity.checkPasswordEdit.setInputType(129);
      activity.checkPasswordEdit.setSelection(activity.checkPasswordEdit.getText().length());
      activity.checkShowPasswordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
    }
  }
}
