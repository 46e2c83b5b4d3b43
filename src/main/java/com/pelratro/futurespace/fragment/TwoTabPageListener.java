/*
 * On each page selection, calls nudgeScroll on the newly shown TabFragment and sets the outer
 * scroll view's pull mode from whether that page is at the bottom. The scroll and scroll-state
 * callbacks do nothing.
 */
package com.pelratro.futurespace.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TwoTabPageListener implements ViewPager.OnPageChangeListener {
    final TwoTabFragment fragment;

    TwoTabPageListener(TwoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((TabFragment) fragment.mFragments.get(position)).nudgeScroll();

        Log.e("TwoTabFragment", "onPageSelected: " + ((TabFragment) fragment.mFragments.get(position)).isAtBottom());
        // The same rule as the bottom listeners, applied to the page just selected: at the bottom
        // only pull-up loading, otherwise pulling is disabled.
        if (((TabFragment) fragment.mFragments.get(position)).isAtBottom()) {
            //只允许上拉加载
            fragment.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        } else {
            //禁用刷新加载
            fragment.scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
