/*
 * Finishes the display-guide activity on click, so the user returns to the previous screen in the
 * back stack.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

/**
 * 展览指南页面返回页面
 */
class DisplayGuideBackListener implements View.OnClickListener {

    final DisplayGuideActivity activity;

    DisplayGuideBackListener(DisplayGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
