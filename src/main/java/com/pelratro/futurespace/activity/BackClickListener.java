/*
 * Click handler that closes CommentActivity by calling finish on it, used as a back action.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CommentActivity activity;

    BackClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
