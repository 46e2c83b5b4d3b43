/*
 * Toggles LoginActivity's password field between shown and hidden on each click. The activity's
 * passwordVisible flag is flipped, the field's input type is changed to match, and the toggle
 * button's icon is swapped.
 */
package com.pelratro.futurespace.activity;

import android.text.InputType;
import android.view.View;

import com.pelratro.futurespace.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    PasswordVisibilityListener(LoginActivity activity){
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.passwordVisible = !loginActivity.passwordVisible;
        if(loginActivity.passwordVisible){
            loginActivity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Setting a new input type can move the cursor, so setSelection puts it back after the
            // last character.
            loginActivity.passwordEdit.setSelection(loginActivity.passwordEdit.getText().length());
            loginActivity.showPasswordButton.setImageDrawable(loginActivity.getResources().getDrawable(R.drawable.ic_visibility_black_24dp));
        }else{
            // The hidden case combines TYPE_CLASS_TEXT with the password variation, because a
            // variation alone names no input class.
            loginActivity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            loginActivity.passwordEdit.setSelection(loginActivity.passwordEdit.getText().length());
            // The icon follows the new state, so two clicks return both the field and the icon to
            // where they started.
            loginActivity.showPasswordButton.setImageDrawable(loginActivity.getResources().getDrawable(R.drawable.ic_visibility_off_black_24dp));
        }
    }
}
