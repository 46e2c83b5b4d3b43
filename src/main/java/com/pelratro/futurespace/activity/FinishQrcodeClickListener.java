/*
 * Click listener that calls finish() on the MyQrcodeActivity it was given, closing that screen on
 * any click.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class FinishQrcodeClickListener implements View.OnClickListener {
    final MyQrcodeActivity qrcodeActivity;

    FinishQrcodeClickListener(MyQrcodeActivity activity){
        qrcodeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        qrcodeActivity.finish();
    }
}
