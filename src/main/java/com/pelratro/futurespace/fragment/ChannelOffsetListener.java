package com.pelratro.futurespace.fragment;

import android.support.design.widget.AppBarLayout;

/**
 * On every offset change, calls getCurrentItem() on the pager and discards the result.
 */
class ChannelOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TwoLevelChannelFragment fragment;

    ChannelOffsetListener(TwoLevelChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        fragment.viewPager.getCurrentItem();
    }
}
