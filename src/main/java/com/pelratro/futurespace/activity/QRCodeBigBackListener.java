/*
 * Click handler that closes the QRCodeBigActivity it was built with by calling finish.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class QRCodeBigBackListener implements View.OnClickListener
{
  final QRCodeBigActivity activity;

  QRCodeBigBackListener(QRCodeBigActivity qRCodeBigActivity) {
    activity = qRCodeBigActivity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
