/*
 * Click handler in LiveLiveFragment that starts PushActivity with no extras, so that screen
 * receives nothing from the fragment's lists or cache.
 */
package com.pelratro.futurespace.fragment;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.PushActivity;

class PushClickListener implements View.OnClickListener {

    final LiveLiveFragment liveLiveFragment;

    PushClickListener(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }

    @Override
    public void onClick(View v) {
        //跳转到推流界面
        Intent intent = new Intent(liveLiveFragment.getActivity(), PushActivity.class);
        liveLiveFragment.startActivity(intent);
    }
}
