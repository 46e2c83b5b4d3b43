/*
 * Sets TwoTabFragment's scroll view mode from a tab page's bottom state: at the bottom only
 * pull-up loading is allowed, otherwise pulling is disabled.
 */
package com.pelratro.futurespace.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TwoTabStateListener implements TabFragment.BottomListener {
    final TwoTabFragment fragment;

    TwoTabStateListener(TwoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBottomChanged(boolean isAtBottom) {
        if (isAtBottom) {
            //只允许上拉加载
            fragment.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        } else {
            //禁用刷新加载
            fragment.scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
