/*
 * Asks the streamer to confirm ending the broadcast. The dialog is built once, cached in
 * LivePushActivity.close and wired to CloseLiveConfirmListener and CloseLiveCancelListener. It is
 * then shown on every tap.
 */
package com.pelratro.futurespace.activity;

import android.content.DialogInterface;
import android.view.View;

import com.pelratro.futurespace.R;

class CloseLiveClickListener implements View.OnClickListener {

    final LivePushActivity activity;


    CloseLiveClickListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the first tap builds the dialog; later taps reuse the cached instance and its
        // listeners.
        if (activity.close == null) {
            android.support.v7.app.AlertDialog.Builder ab = new android.support.v7.app.AlertDialog.Builder(activity);
            ab.setMessage("是否关闭直播？");
            ab.setPositiveButton("确定", new CloseLiveConfirmListener(this));
            ab.setNegativeButton("取消", new CloseLiveCancelListener(this));
            activity.close = ab.create();
        }
        // show() must come before getButton. An AlertDialog creates its buttons only when it is
        // shown, so getButton would return null earlier.
        activity.close.show();
        activity.close.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.tablayout_indicator_color));
        activity.close.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.tablayout_indicator_color));
    }
}
