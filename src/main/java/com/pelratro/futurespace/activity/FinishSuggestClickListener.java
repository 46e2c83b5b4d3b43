/*
 * Click listener that calls finish() on the MySuggestActivity it was given, closing that screen on
 * any click.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class FinishSuggestClickListener implements View.OnClickListener {
    final MySuggestActivity suggestActivity;

    FinishSuggestClickListener(MySuggestActivity activity){
        suggestActivity = activity;
    }

    @Override
    public void onClick(View v) {
        suggestActivity.finish();
    }
}
