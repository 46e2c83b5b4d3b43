/*
 * Click handler on the sign-up screen that toggles whether the password field shows its text,
 * keeping its input type, cursor and eye icon in step with the activity's timerRunning flag.
 */
package com.pelratro.futurespace.activity;

import android.text.InputType;
import android.view.View;

import com.pelratro.futurespace.R;

class PasswordVisibilityToggleListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SignActivity activity;

    PasswordVisibilityToggleListener(com.pelratro.futurespace.activity.SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped before the test, so its new value picks the branch: true shows the
        // text with the visible icon, false masks it with the crossed-out icon.
        activity.timerRunning = !activity.timerRunning;
        if (activity.timerRunning) {
            activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // 将光标移到末尾
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
            activity.showPasswordImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
        } else {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
            activity.showPasswordImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
        }
    }
}
