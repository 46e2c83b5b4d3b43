/*
 * On click, starts QRCodeBigActivity and passes it the "activityQrCode" extra from the intent that
 * started EnrollDetailsActivity, under the key "qrcode".
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.view.View;

import com.pelratro.futurespace.activity.QRCodeBigActivity;

/**
 * Opens the sign-up's QR code enlarged.
 */
class EnrollQrCodeClickListener implements View.OnClickListener {

    final EnrollDetailsActivity activity;

    EnrollQrCodeClickListener(EnrollDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QRCodeBigActivity.class);
        // If the extra is absent, null is passed on.
        intent.putExtra("qrcode", activity.getIntent().getStringExtra("activityQrCode"));
        activity.startActivity(intent);
    }
}
