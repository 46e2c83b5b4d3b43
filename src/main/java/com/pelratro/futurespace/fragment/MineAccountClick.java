/*
 * Routes a tap on the account entry by login state. A non-empty saved token opens
 * AccountManagerActivity, and an empty or missing one opens LoginActivity.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.activity.AccountManagerActivity;
import com.pelratro.futurespace.activity.LoginActivity;

class MineAccountClick implements View.OnClickListener {
    final MineFragment mineFragment;

    MineAccountClick(MineFragment mineFragment) {
        super();
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(View p1) {
        SharedPreferences sharedPreferences = mineFragment.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        Intent i;
        // TextUtils.isEmpty treats both null and "" as empty. With the "" default from getString,
        // a user who never logged in lands in the login branch.
        if (!TextUtils.isEmpty(token)) {
            i = new Intent(mineFragment.getActivity(), AccountManagerActivity.class);
            mineFragment.startActivity(i);
        } else {
            i = new Intent(mineFragment.getActivity(), LoginActivity.class);
            mineFragment.startActivity(i);
        }
    }
}
