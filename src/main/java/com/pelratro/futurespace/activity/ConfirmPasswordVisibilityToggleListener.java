/*
 * Click handler on the sign-up screen that toggles whether the confirm-password field shows its
 * text, keeping the field's input type, cursor and eye icon in step with the activity's verifying
 * flag.
 */
package com.pelratro.futurespace.activity;

import android.text.InputType;
import android.view.View;

import com.pelratro.futurespace.R;

class ConfirmPasswordVisibilityToggleListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SignActivity activity;

    ConfirmPasswordVisibilityToggleListener(com.pelratro.futurespace.activity.SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped before the test, so its new value picks the branch: true shows the
        // text with the visible icon, false masks it with the crossed-out icon.
        activity.verifying = !activity.verifying;
        if (activity.verifying) {
            activity.checkPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.checkPasswordEdit.setSelection(activity.checkPasswordEdit.getText().length());
            activity.checkShowPasswordImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
        } else {
            activity.checkPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.checkPasswordEdit.setSelection(activity.checkPasswordEdit.getText().length());
            activity.checkShowPasswordImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
        }
    }
}
