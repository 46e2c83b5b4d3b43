/*
 * Sets TwoTabFragment's pull mode from a child TabFragment's bottom state: at the bottom only
 * pull-up loading is allowed, otherwise pulling is disabled. TwoTabRocketCallback attaches one of
 * these to each tab page it creates.
 */
package com.pelratro.futurespace.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TwoTabChildStateListener implements TabFragment.BottomListener {
    final TwoTabRocketCallback owner;

    TwoTabChildStateListener(TwoTabRocketCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onBottomChanged(boolean isAtBottom) {
        if (isAtBottom) {
            //只允许上拉加载
            owner.fragment.scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        } else {
            //禁用刷新加载
            owner.fragment.scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
