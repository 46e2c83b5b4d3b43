/*
 * Click handler that closes ErrorQRCodeActivity by calling finish on it, used as a back action.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class ErrorQRCodeBackListener implements View.OnClickListener {
    final ErrorQRCodeActivity activity;

    ErrorQRCodeBackListener(ErrorQRCodeActivity errorQRCodeActivity) {
        this.activity = errorQRCodeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
