/*
 * On a tap, plays the url and title fixed at construction. The net layout is hidden first, then
 * the player is set up with them and started; setUp must come before startVideo.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

class PlayVideoClickListener implements View.OnClickListener{
    final VideoActivity activity;
    final String url;
    final String title;
    PlayVideoClickListener(VideoActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        activity.netLayout.setVisibility(View.GONE);
        activity.videoPlayer.setUp(url, title, 0);
        activity.videoPlayer.startVideo();
    }
}
