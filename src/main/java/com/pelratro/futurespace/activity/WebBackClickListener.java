/*
 * Closes the hosting WebActivity when the back view is tapped, returning to the screen below it in
 * the back stack.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    WebBackClickListener(WebActivity webactivity) {
        activity = webactivity;
    }
}
