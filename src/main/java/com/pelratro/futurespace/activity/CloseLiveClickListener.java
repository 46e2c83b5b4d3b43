package com.pelratro.futurespace.activity;

import android.content.DialogInterface;
import android.view.View;

import com.pelratro.futurespace.R;

/**
 * Asks before ending the live push. The dialog is built once and cached in activity.close.
 */
class CloseLiveClickListener implements View.OnClickListener {

    final LivePushActivity activity;


    CloseLiveClickListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Built only on the first click; later clicks reuse it along with its listeners.
        if (activity.close == null) {
            android.support.v7.app.n.a_2 ab = new android.support.v7.app.n.a_2(activity);
            ab.ac("是否关闭直播？");
            ab.a("确定", new CloseLiveConfirmListener(this));
            ab.b("取消", new CloseLiveCancelListener(this));
            activity.close = ab.vt();
        }
        activity.close.show();
        // getButton() returns null until the dialog is shown, so the colors are set after show().
        activity.close.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.tablayout_indicator_color));
        activity.close.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.tablayout_indicator_color));
    }
}
