/*
 * Click handler for the image button: it focuses the editor, then requests the activity's
 * permissions with request code 100, which comes back to the activity's permission result
 * callback.
 */
package com.pelratro.futurespace.activity;

import android.support.v4.app.ActivityCompat;
import android.view.View;

class WriteAnswerPickImageListener implements View.OnClickListener {
    final WriteAnswerActivity activity;

    WriteAnswerPickImageListener(WriteAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.focusEditor();
        ActivityCompat.requestPermissions(activity, activity.permissions, 100);
    }
}
