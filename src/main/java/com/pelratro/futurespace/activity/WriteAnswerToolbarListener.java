/*
 * Click listener that undoes the last edit in the answer editor of its WriteAnswerActivity.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class WriteAnswerToolbarListener implements View.OnClickListener {
    final WriteAnswerActivity activity;

    WriteAnswerToolbarListener(WriteAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.undo();
    }
}
