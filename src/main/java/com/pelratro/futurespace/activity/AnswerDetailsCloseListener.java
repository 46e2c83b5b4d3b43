/*
 * Click listener that closes the answer details screen by finishing the AnswerDetailsActivity
 * passed to its constructor.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class AnswerDetailsCloseListener implements View.OnClickListener {
    final AnswerDetailsActivity activity;

    AnswerDetailsCloseListener(AnswerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
