package com.pelratro.futurespace.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final WebActivity activity;

    @Override
    public void onClick(View view) {
        // Closes the detail screen with no further checks.
        activity.finish();
    }

    BackClickListener2(WebActivity webactivity) {
        activity = webactivity;
    }
}
