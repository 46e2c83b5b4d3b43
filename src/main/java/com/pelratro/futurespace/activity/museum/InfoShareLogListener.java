/*
 * Receives the four share lifecycle callbacks for the museum info screen. Each one only logs at
 * error level under one tag and changes no state.
 */
package com.pelratro.futurespace.activity.museum;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class InfoShareLogListener implements UMShareListener {

    final MuseumInfoActivity activity;

    InfoShareLogListener(MuseumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.e("MuseumInfoActivity", "onStart:UM ");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.e("MuseumInfoActivity", "onResult:UM ");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.e("MuseumInfoActivity", "onError:UM ");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.e("MuseumInfoActivity", "onCancel:UM ");
    }
}
