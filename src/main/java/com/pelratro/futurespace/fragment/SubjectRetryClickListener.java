/*
 * Handles the retry button: it hides SubjectFragment's error layout first, then runs the
 * fragment's initData to load again.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

class SubjectRetryClickListener implements View.OnClickListener {

    final SubjectFragment fragment;

    SubjectRetryClickListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.initData();
    }
}
