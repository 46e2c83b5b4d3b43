/*
 * Close button of ForgetActivity: it finishes that activity, returning to whichever screen sits
 * beneath it on the back stack.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class ForgetCloseListener implements View.OnClickListener {

    final ForgetActivity forgetActivity;

    ForgetCloseListener(ForgetActivity forgetActivity) {
        this.forgetActivity = forgetActivity;
    }

    @Override
    public void onClick(View v) {
        forgetActivity.finish();
    }
}
