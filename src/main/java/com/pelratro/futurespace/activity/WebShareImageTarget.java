/*
 * Receives the bitmap Glide loads for a share and finishes the share. It wraps the bitmap as the
 * activity's shareImage and calls share5 with the platform kept in medea from the original press.
 */
package com.pelratro.futurespace.activity;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class WebShareImageTarget extends SimpleTarget<Bitmap> {
    final SHARE_MEDIA medea;
    final WebShareBoardListener shareListener;

    WebShareImageTarget(WebShareBoardListener shareBoardListener, SHARE_MEDIA share_media) {
        this.shareListener = shareBoardListener;
        this.medea = share_media;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // This runs only while shareImage is null, so a bitmap that arrives when an image is
        // already set starts no second share.
        if (this.shareListener.activity.shareImage == null && resource != null) {
            this.shareListener.activity.shareImage = new UMImage(this.shareListener.activity, resource);
            this.shareListener.activity.share5(this.medea);
        }
    }
}
