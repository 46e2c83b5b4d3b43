/*
 * Click listener for AccountManagerActivity that opens PasswordModifyActivity with an explicit
 * Intent and leaves the account screen open beneath it.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class OpenPasswordModifyListener implements View.OnClickListener {
    final AccountManagerActivity accountActivity;

    OpenPasswordModifyListener(AccountManagerActivity activity){
        accountActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(accountActivity, PasswordModifyActivity.class);
        accountActivity.startActivity(intent);
    }
}
