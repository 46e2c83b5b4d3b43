/*
 * Closes the builder's current dialog when the close view is tapped, through dismiss(), so the
 * exit animation plays.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

import android.view.View;

class AlternateCloseClickListener implements View.OnClickListener {

    final AlternateBottomCheckDialog.AlternateBuilder builder;

    AlternateCloseClickListener(AlternateBottomCheckDialog.AlternateBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // Before create() has run there is no dialog to close.
        if (builder.dialog != null) {
            builder.dialog.dismiss();
        }

    }
}
