/*
 * On any check change, sets rocketCheckBox's background and text color to the check_box resources.
 * It ignores which button changed and whether it is now checked.
 */
package com.pelratro.futurespace.activity;

import android.widget.CompoundButton;

import com.pelratro.futurespace.R;

class InterestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FollowActivity activity;

    InterestCheckedListener(FollowActivity followActivity) {
        this.activity = followActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.rocketCheckBox.setBackground(this.activity.getResources().getDrawable(R.drawable.check_box));
        this.activity.rocketCheckBox.setTextColor(this.activity.getResources().getColor(R.color.check_box));
    }
}
