/*
 * Click listener that calls finish() on the MyEnrollActivity it was given, closing that screen on
 * any click.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class FinishEnrollClickListener implements View.OnClickListener {
    final MyEnrollActivity enrollActivity;

    FinishEnrollClickListener(MyEnrollActivity activity){
        enrollActivity = activity;
    }

    @Override
    public void onClick(View v) {
        enrollActivity.finish();
    }
}
