/*
 * Toggles whether ForgetActivity's confirm-password field shows its text. Each click flips
 * isPasswordShown and applies one of two input types together with the matching visibility icon.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.pelratro.futurespace.R;

class ConfirmPasswordVisibilityListener implements View.OnClickListener {
    final ForgetActivity activity;

    ConfirmPasswordVisibilityListener(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.isPasswordShown = !this.activity.isPasswordShown;
        if (this.activity.isPasswordShown) {
            this.activity.checkPasswordEdit.setInputType(144);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // current text.
            this.activity.checkPasswordEdit.setSelection(this.activity.checkPasswordEdit.getText().length());
            this.activity.checkShowPasswordView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
            return;
        }
        this.activity.checkPasswordEdit.setInputType(129);
        this.activity.checkPasswordEdit.setSelection(this.activity.checkPasswordEdit.getText().length());
        this.activity.checkShowPasswordView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
    }
}
