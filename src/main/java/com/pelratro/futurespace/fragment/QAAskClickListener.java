/*
 * Handles QAFragment's ask-question button. A stored uuid in the "userinfo" preferences counts as
 * logged in and opens ToQuestionActivity; otherwise LoginActivity opens.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.activity.ToQuestionActivity;

class QAAskClickListener implements View.OnClickListener {
    final QAFragment qaFragment;

    QAAskClickListener(QAFragment qaFragment) {
        this.qaFragment = qaFragment;
    }

    @Override
    public void onClick(View view) {
        String uuid = qaFragment.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                .getString("uuid", "");
        // A missing key falls back to "", so both a missing and an empty uuid are treated as
        // logged out.
        if (TextUtils.isEmpty(uuid)) {
            Intent intent = new Intent(qaFragment.getActivity(), LoginActivity.class);
            qaFragment.startActivity(intent);
        } else {
            Intent intent = new Intent(qaFragment.getActivity(), ToQuestionActivity.class);
            qaFragment.startActivity(intent);
        }
    }
}
