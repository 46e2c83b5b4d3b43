/*
 * Click listener for the answer screen whose onClick does nothing, so clicks on its view have no
 * effect.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class AnswerNoopListener implements View.OnClickListener {
    final AnswerActivity activity;

    AnswerNoopListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
