/*
 * Forwards any click to the adapter's mListener through onViewAttached, passing only the clicked
 * view and no position.
 */
package com.pelratro.futurespace.adapter;

import android.view.View;

class FileClickListener implements View.OnClickListener {
    final FileAdapter adapter;

    FileClickListener(FileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mListener.onViewAttached(v);
    }
}
