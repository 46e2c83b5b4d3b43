/*
 * Click handler that closes the account manager screen by calling finish on the activity passed to
 * its constructor.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class AccountManagerBackListener implements View.OnClickListener
{
  final AccountManagerActivity activity;

  AccountManagerBackListener(AccountManagerActivity accountManagerActivity) {
    activity = accountManagerActivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
