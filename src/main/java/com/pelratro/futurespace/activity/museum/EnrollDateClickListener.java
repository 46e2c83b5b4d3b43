/*
 * When the date field is clicked, opens the activity's date picker set to the current date. What
 * the argument 2 selects is decided by showDatePicker.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

import java.util.Calendar;

/**
 * 日期点击监听
 */

class EnrollDateClickListener implements View.OnClickListener {

    final ActivityEnrollActivity activity;

    EnrollDateClickListener(ActivityEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //显示日期
        Calendar calendar = Calendar.getInstance();
        activity.showDatePicker(activity, 2, calendar);
    }
}
