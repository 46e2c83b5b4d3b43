/*
 * Tracks whether TabFragment's recycler view shows its last item and reports that to the
 * fragment's bottomListener after every scroll.
 */
package com.pelratro.futurespace.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class TabScrollListener extends RecyclerView.OnScrollListener {

    final TabFragment fragment;

    TabScrollListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@android.support.annotation.NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@android.support.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // This holds the last visible position, not the first, which is what the bottom test below
        // compares.
        int firstVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        Log.e("TabFragment", "onScrolled: " + firstVisibleItemPosition);
        Log.e("TabFragment", "onScrolled: " + layoutManager.getItemCount());
        // With 20 items, a last visible position of 19 sets isBottom; an empty list gives -1 on
        // both sides, so it also counts as bottom.
        if (firstVisibleItemPosition == layoutManager.getItemCount() - 1) {
            fragment.isBottom = true;
        } else {
            fragment.isBottom = false;
        }
        // The listener is called on every scroll event, even when isBottom did not change.
        fragment.bottomListener.onBottomChanged(fragment.isBottom);
    }
}
