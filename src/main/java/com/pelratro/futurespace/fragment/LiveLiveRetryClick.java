/*
 * Retry button handler for LiveLiveFragment. It hides the error view, then calls initData and
 * initLiveList again, in that order.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

class LiveLiveRetryClick implements View.OnClickListener {
    final LiveLiveFragment liveFragment;

    LiveLiveRetryClick(LiveLiveFragment liveliveliveliveFragment) {
        super();
        this.liveFragment = liveliveliveliveFragment;
    }

    @Override
    public void onClick(View v) {
        this.liveFragment.errorView.setVisibility(View.GONE);
        this.liveFragment.initData();
        this.liveFragment.initLiveList();
    }
}
