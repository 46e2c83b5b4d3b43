package com.pelratro.futurespace.fragment;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout offset listener whose callback ignores the offset entirely.
 */
class NoOpOffsetListener implements AppBarLayout.c_2 {
    final TwoLevelChannelFragment fragment;

    NoOpOffsetListener(TwoLevelChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(AppBarLayout appBarLayout, int verticalOffset) {

    }
}
