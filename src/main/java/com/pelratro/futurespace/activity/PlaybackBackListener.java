/*
 * Calls finish on the held PlaybackActivity, whose onDestroy then stops the tab timers and
 * releases the player.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

/**
 * Closes the playback screen.
 */
class PlaybackBackListener implements View.OnClickListener {
    final PlaybackActivity activity;

    PlaybackBackListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
