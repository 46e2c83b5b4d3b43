/*
 * Back-button handler for the search screen that only finishes SearchActivity; history and the
 * typed query are not saved on the way out.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final com.pelratro.futurespace.activity.SearchActivity activity;

    SearchBackClickListener(com.pelratro.futurespace.activity.SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
