/*
 * Receives the four share lifecycle callbacks for the museum introduce screen. Each one only
 * writes an error-level log line under one tag and changes no state.
 */
package com.pelratro.futurespace.activity.museum;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class IntroduceShareLogListener implements UMShareListener {
    final MuseumIntroduceActivity activity;

    IntroduceShareLogListener(MuseumIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.e("MuseumIntroduceActivity", "onStart:UM ");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.e("MuseumIntroduceActivity", "onResult:UM ");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.e("MuseumIntroduceActivity", "onError:UM ");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.e("MuseumIntroduceActivity", "onCancel:UM ");
    }
}
