/*
 * Click handler that closes the ExhibitActivity it was built with by calling finish on it.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

/**
 * 关闭页面
 */
class FinishClickListener implements View.OnClickListener {

    final ExhibitActivity activity;

    FinishClickListener(ExhibitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
