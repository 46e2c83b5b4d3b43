/*
 * Negative button of the close-live dialog. It dismisses the dialog cached on LivePushActivity and
 * leaves the broadcast running, so the same dialog can be shown again.
 */
package com.pelratro.futurespace.activity;

import android.content.DialogInterface;

class CloseLiveCancelListener implements DialogInterface.OnClickListener {

    final CloseLiveClickListener parentListener;

    CloseLiveCancelListener(CloseLiveClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.activity.close.dismiss();
    }
}
