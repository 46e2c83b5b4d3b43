/*
 * Receives the four share lifecycle callbacks for the details page. Each one only writes an
 * error-level log line under the same tag and leaves the screen's state unchanged.
 */
package com.pelratro.futurespace.activity.museum;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享回调
 */
class DetailsUmShareListener implements UMShareListener {

    final ActivityDetailsActivity activity;

    DetailsUmShareListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.e("ActivityDetailsActivity", "onStart:UM ");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.e("ActivityDetailsActivity", "onResult:UM ");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.e("ActivityDetailsActivity", "onError:UM ");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.e("ActivityDetailsActivity", "onCancel:UM ");
    }
}
