/*
 * Click listener for LoginActivity that opens ForgetActivity with an explicit Intent; the login
 * screen is not finished, so it stays beneath.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    ForgetPasswordClickListener(LoginActivity activity){
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginActivity, ForgetActivity.class);
        loginActivity.startActivity(intent);
    }
}
