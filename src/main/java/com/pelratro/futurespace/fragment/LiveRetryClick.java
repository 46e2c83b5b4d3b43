/*
 * Retry button handler for LiveVideoFragment. It hides the error view and calls initData again,
 * and LiveChannelsCallback shows the error view again if that load fails.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

class LiveRetryClick implements View.OnClickListener {
    final LiveVideoFragment liveFragment;

    LiveRetryClick(LiveVideoFragment liveVideoFragment) {
        super();
        this.liveFragment = liveVideoFragment;
    }

    @Override
    public void onClick(View v) {
        this.liveFragment.errorView.setVisibility(View.GONE);
        this.liveFragment.initData();
    }
}
