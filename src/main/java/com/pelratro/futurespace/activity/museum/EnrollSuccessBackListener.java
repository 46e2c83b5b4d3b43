/*
 * Finishes the enrollment success activity when its back control is clicked, returning to the
 * screen below it.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

/**
 * 报名成功返回监听
 */
class EnrollSuccessBackListener implements View.OnClickListener {
    final EnrollSuccessActivity activity;

    EnrollSuccessBackListener(EnrollSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
