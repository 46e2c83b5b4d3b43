/*
 * Dialog button listener that finishes the LivePushActivity it was given, whichever button is
 * pressed, since the which argument is ignored.
 */
package com.pelratro.futurespace.activity;

import android.content.DialogInterface;

class FinishPushClickListener implements DialogInterface.OnClickListener {
    final LivePushActivity pushActivity;

    FinishPushClickListener(LivePushActivity activity){
        pushActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pushActivity.finish();
    }
}
