/*
 * App bar offset listener that ignores every offset change and only keeps a reference to its
 * TwoLevelChannelFragment.
 */
package com.pelratro.futurespace.fragment;

import android.support.design.widget.AppBarLayout;

class NoOpOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TwoLevelChannelFragment fragment;

    NoOpOffsetListener(TwoLevelChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }
}
