/*
 * Sets the pull mode of TwoTabFragment's scroll view, and whether its pinned tab strip shows, each
 * time the app bar moves. When the app bar is fully expanded, only pull-down refresh is allowed.
 * Otherwise pull-up loading is allowed only when the visible tab page reports it is at the bottom,
 * and pulling is disabled when there are no pages.
 */
package com.pelratro.futurespace.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TwoTabOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TwoTabFragment fragment;

    TwoTabOffsetListener(TwoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded, which is the only state where
        // pull-down refresh is offered.
        if (verticalOffset >= 0) {
            fragment.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (fragment.mFragments.isEmpty()) {
            fragment.scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            int currentItem = fragment.viewPager.getCurrentItem();
            //当前可见的Fragment
            TabFragment tabFragment = (TabFragment) fragment.mFragments.get(currentItem);
            //是否滚动到底部
            if (tabFragment.isAtBottom()) {
                //显示了就允许加载
                fragment.scrollView
                        .setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                //不显示就禁止加载
                fragment.scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
        //判断是否吸附
        if (verticalOffset == -fragment.appBarLayout.getHeight()) {
            // This is reached only when the app bar is fully collapsed, e.g. an app bar 600 px
            // tall needs an offset of exactly -600; the copy tab strip shows only then.
            fragment.showTabLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.showTabLayout.setVisibility(View.GONE);
        }
    }
}
