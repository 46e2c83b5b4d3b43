/*
 * Enrollment form for an activity. Name and phone are pre-filled from values saved under
 * "userinfo", and the title comes from the activityTitle extra. The start and end dates from the
 * intent bound the date picker that EnrollDateClickListener opens through showDatePicker.
 * Submitting and applying the chosen date are left to EnrollSubmitListener and
 * EnrollDateSetListener. Both receive this activity and can reach its package-visible edit fields.
 */
package com.pelratro.futurespace.activity.museum;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.util.DateUtils;

import java.util.Calendar;

public class ActivityEnrollActivity extends BaseActivity {

    private static final String TAG = "ActivityEnrollActivity";

    private ImageView back;
    private TextView sureButton;
    private TextView titleView;

    EditText nameEdit, phoneEdit, peopleEdit;
    TextView dateView;

    private String startDate;
    private String endDate;

    @Override
    public void initView() {
        setContentView(R.layout.activity_museum_enroll);
        back = (ImageView) findViewById(R.id.back);
        sureButton = (TextView) findViewById(R.id.museum_enroll_sure);
        titleView = (TextView) findViewById(R.id.museum_enroll_title);
        nameEdit = (EditText) findViewById(R.id.museum_enroll_edit_name);
        phoneEdit = (EditText) findViewById(R.id.museum_enroll_edit_phone);
        dateView = (TextView) findViewById(R.id.museum_enroll_edit_date);
        peopleEdit = (EditText) findViewById(R.id.museum_enroll_edit_people);
    }

    @Override
    public void initData() {
        SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        String name = sp.getString("enrollName", "");
        String phone = sp.getString("enrollPhone", "");

        // Kept for showDatePicker as the picker's bounds. Either one is null when its extra is
        // missing.
        startDate = getIntent().getStringExtra("activityStart");
        endDate = getIntent().getStringExtra("activityEnd");

        // A blank saved value leaves the field untouched instead of writing an empty string into
        // it.
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }

        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    @Override
    public void initListener() {
        back.setOnClickListener(new EnrollFinishListener(this));
        titleView.setText(getIntent().getStringExtra("activityTitle"));
        sureButton.setOnClickListener(new EnrollSubmitListener(this));
        dateView.setOnClickListener(new EnrollDateClickListener(this));
    }

    /*************************************** 选择日期 *************************************************************/

    final void showDatePicker(Context context, int theme, Calendar calendar) {
        // If either bound is missing, no dialog opens at all, so tapping the date field does
        // nothing.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return;
        }
        // The picker opens on the given calendar's day. Calendar.MONTH is zero-based, which is the
        // same base DatePickerDialog uses.
        DatePickerDialog dialog = new DatePickerDialog(context, theme, new EnrollDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = dialog.getDatePicker();
        Log.e(TAG, "showDatePicker:start  " + DateUtils.parseDay(startDate));
        Log.e(TAG, "showDatePicker:end    " + DateUtils.parseDay(endDate));
        // The bounds are epoch milliseconds from DateUtils.parseDay, so only days from start to
        // end can be picked. This relies on parseDay returning a Date for both strings.
        datePicker.setMinDate(DateUtils.parseDay(startDate).getTime());
        datePicker.setMaxDate(DateUtils.parseDay(endDate).getTime());

        dialog.show();
    }
}
