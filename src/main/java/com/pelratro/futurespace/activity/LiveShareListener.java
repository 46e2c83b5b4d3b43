/*
 * Follows one share attempt started from LiveActivity. onStart shows a wait dialog. Each outcome
 * (result, error or cancel) shows a toast, clears liveActivity.shareImage and dismisses that
 * dialog. The dialog is created and shown only while the field is null, and the field is kept
 * afterwards.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelratro.futurespace.view.WaitDialog;

class LiveShareListener implements UMShareListener {

    private WaitDialog loadingDialog;

    final LiveActivity liveActivity;

    LiveShareListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.e("LiveActivity", "onStart: ");
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(liveActivity);
            loadingDialog.setText("请稍后");
            loadingDialog.show();

            // Clearing shareImage lets ShareImageTarget, which only fills a null shareImage,
            // accept the next loaded bitmap.
            liveActivity.shareImage = null;
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.e("LiveActivity", "onResult: " + share_media.toString());
        // The WEIXIN and WEIXIN_CIRCLE platforms get no success toast; every other platform shows
        // one.
        if (!"WEIXIN".equals(share_media.toString()) && !"WEIXIN_CIRCLE".equals(share_media.toString())) {
            Toast.makeText(liveActivity, "分享成功", Toast.LENGTH_SHORT).show();
        }
        liveActivity.shareImage = null;
        // This relies on onStart having run first, since loadingDialog stays null until then.
        loadingDialog.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(liveActivity, "分享失败", Toast.LENGTH_SHORT).show();
        liveActivity.shareImage = null;
        loadingDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(liveActivity, "取消分享", Toast.LENGTH_SHORT).show();
        liveActivity.shareImage = null;
        loadingDialog.dismiss();
    }
}
