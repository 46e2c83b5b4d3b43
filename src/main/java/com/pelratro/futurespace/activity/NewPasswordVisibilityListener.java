/*
 * Toggles whether ForgetActivity's new-password field shows its text, using isCodeSending as the
 * shown flag. Each click flips the flag and applies one of two input types together with the
 * matching visibility icon.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.pelratro.futurespace.R;

class NewPasswordVisibilityListener implements View.OnClickListener {
    final ForgetActivity activity;

    NewPasswordVisibilityListener(ForgetActivity forgetActivity) {
        this.activity = forgetActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.isCodeSending = !this.activity.isCodeSending;
        if (this.activity.isCodeSending) {
            this.activity.passwordEdit.setInputType(144);
            // The cursor goes back to the end of the text after the input type changes.
            this.activity.passwordEdit.setSelection(this.activity.passwordEdit.getText().length());
            this.activity.showPasswordView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
            return;
        }
        this.activity.passwordEdit.setInputType(129);
        this.activity.passwordEdit.setSelection(this.activity.passwordEdit.getText().length());
        this.activity.showPasswordView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
    }
}
