package com.pelratro.futurespace.fragment;

import android.view.View;

/**
 * Retry of the error view: hides it and asks for the channels again.
 */
class HomeRetryClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    HomeRetryClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.errorView.setVisibility(View.GONE);
        homeFragment.refreshChannels();
        homeFragment.refreshData();
    }
}
