/*
 * Opens the user-name edit screen when the account name is tapped. The name currently shown in the
 * activity's userNameText is passed along as the "user_name" extra.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.view.View;

class AccountNameClickListener implements View.OnClickListener {

    final AccountManagerActivity accountActivity;

    AccountNameClickListener(AccountManagerActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(accountActivity, UserNameModifyActivity.class);
        intent.putExtra("user_name",accountActivity.userNameText.getText());
        accountActivity.startActivity(intent);
    }
}
