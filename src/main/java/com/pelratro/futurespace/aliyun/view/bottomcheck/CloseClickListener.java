/*
 * Closes the builder's current dialog on a tap of the close view, using dismiss(), so the exit
 * animation runs.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BottomCheckDialog.Builder builder;

    CloseClickListener(BottomCheckDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // No dialog exists before create().
        if (builder.dialog != null) {
            builder.dialog.dismiss();
        }

    }
}
