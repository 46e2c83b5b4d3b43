/*
 * Click handler that opens the answer editor for the current question and passes on the problemId
 * and questionTitle extras from the launching intent. A user without a stored uuid is sent to the
 * login screen instead.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

class AnswerWriteListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerWriteListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 is Context.MODE_PRIVATE; the "userinfo" file holds the uuid that decides whether
        // the user counts as logged in.
        SharedPreferences shareUser = activity.getSharedPreferences("userinfo", 0);
        String u = shareUser.getString("uuid", "");
        if (TextUtils.isEmpty(u)) {
            Intent i = new Intent(activity, LoginActivity.class);
            activity.startActivity(i);
        } else {
            Intent i = new Intent(activity, WriteAnswerActivity.class);
            i.putExtra("problemId", activity.getIntent().getStringExtra("problemId"));
            i.putExtra("questionTitle", activity.getIntent().getStringExtra("questionTitle"));
            activity.startActivity(i);
        }
    }
}
