/*
 * Writes the date picked in the dialog into the enroll form's date view as year-month-day text.
 */
package com.pelratro.futurespace.activity.museum;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EnrollDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ActivityEnrollActivity activity;

    EnrollDateSetListener(ActivityEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker dialog, int year, int month, int dayOfMonth) {
        // Months arrive zero-based, hence the +1. Nothing is zero-padded, so month index 2 with
        // day 5 gives "year-3-5".
        activity.dateView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }

}
