/*
 * Click listener that closes the answer screen by finishing the AnswerActivity it was built with.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class AnswerCloseListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerCloseListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
