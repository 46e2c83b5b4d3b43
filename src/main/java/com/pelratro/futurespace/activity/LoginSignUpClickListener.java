/*
 * Sign-up link of LoginActivity: a click opens SignActivity over the login screen, which stays on
 * the back stack.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class LoginSignUpClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginSignUpClickListener(LoginActivity activity){
        loginActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginActivity, SignActivity.class);
        loginActivity.startActivity(intent);
    }
}
