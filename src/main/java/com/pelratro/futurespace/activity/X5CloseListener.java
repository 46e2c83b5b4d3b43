/*
 * Click listener that closes the X5Activity screen by finishing the activity it was given.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class X5CloseListener implements View.OnClickListener {
    final X5Activity activity;

    X5CloseListener(X5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
