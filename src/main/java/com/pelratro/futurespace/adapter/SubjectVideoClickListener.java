/*
 * Forwards every click to the adapter's mListener through onViewAttached, passing only the clicked
 * view and no row position.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class SubjectVideoClickListener implements View.OnClickListener {
    final SubjectVideoAdapter adapter;

    SubjectVideoClickListener(SubjectVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mListener.onViewAttached(v);
    }
}
