/*
 * Retry action for HomeFragment's no-network view: it hides the view, then requests the channels
 * and the feed data again.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    DismissClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        //隐藏无网络视图
        homeFragment.emptyView.setVisibility(View.GONE);
        //重新请求网络
        homeFragment.refreshChannels();
        // Both requests are started back to back; nothing here waits for the first to finish.
        homeFragment.refreshData();
    }
}
