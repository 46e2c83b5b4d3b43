/*
 * Tracks the preview surface's lifecycle in LivePushActivity's mSurfaceStatus field, and starts
 * the camera preview on the surface's first creation. Creation from UNINITED moves to CREATED and
 * starts the pusher's preview, asynchronously or blocking depending on mAsync. Creation after
 * DESTROYED only records RECREATED. Every size change sets CHANGED and every destroy sets
 * DESTROYED.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.view.SurfaceHolder;

import com.alivc.live.pusher.SurfaceStatus;

class PushSurfaceCallback implements SurfaceHolder.Callback {
    final LivePushActivity pushActivity;

    PushSurfaceCallback(LivePushActivity pushActivity){
        this.pushActivity = pushActivity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Only the first creation starts the preview; any status other than UNINITED or DESTROYED
        // leaves the status unchanged here.
        if (pushActivity.mSurfaceStatus == SurfaceStatus.UNINITED) {
            pushActivity.mSurfaceStatus = SurfaceStatus.CREATED;
            // With no pusher yet, the status still becomes CREATED, so no later creation callback
            // starts the preview.
            if (pushActivity.mAlivcLivePusher != null) {
                try {
                    if (pushActivity.mAsync) {
                        Log.e("LivePushActivity", "surfaceCreated:1 ");
                        pushActivity.mAlivcLivePusher.startPreviewAysnc(pushActivity.mPreviewView);
                    } else {
                        Log.e("LivePushActivity", "surfaceCreated:2 ");
                        pushActivity.mAlivcLivePusher.startPreview(pushActivity.mPreviewView);
                    }
                } catch (IllegalArgumentException e) {
                    // Both startPreview exceptions are logged and swallowed, and the status stays
                    // CREATED.
                    Log.e("LivePushActivity", "surfaceCreated: startPreview failed", e);
                } catch (IllegalStateException e) {
                    Log.e("LivePushActivity", "surfaceCreated: startPreview failed", e);
                }
            }
        } else if (pushActivity.mSurfaceStatus == SurfaceStatus.DESTROYED) {
            pushActivity.mSurfaceStatus = SurfaceStatus.RECREATED;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        pushActivity.mSurfaceStatus = SurfaceStatus.CHANGED;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        pushActivity.mSurfaceStatus = SurfaceStatus.DESTROYED;
    }
}
