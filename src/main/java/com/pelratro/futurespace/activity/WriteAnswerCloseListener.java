/*
 * Click listener that closes the answer editor by finishing the WriteAnswerActivity it holds.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class WriteAnswerCloseListener implements View.OnClickListener {
    final WriteAnswerActivity activity;

    WriteAnswerCloseListener(WriteAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
