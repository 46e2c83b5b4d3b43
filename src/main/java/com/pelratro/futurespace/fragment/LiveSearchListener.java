/*
 * Click handler on LiveFragment that opens SearchActivity with no extras. Unlike
 * SearchClickListener, it records no analytics event.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.SearchActivity;

class LiveSearchListener implements View.OnClickListener {

    final LiveFragment liveFragment;

    LiveSearchListener(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(liveFragment.getActivity(), SearchActivity.class);
        liveFragment.startActivity(intent);
    }
}
