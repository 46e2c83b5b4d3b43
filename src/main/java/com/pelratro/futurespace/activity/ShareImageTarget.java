/*
 * Glide target for the live cover bitmap. It wraps the bitmap as LiveActivity's share image and
 * starts the share for the platform chosen on the board.
 */
package com.pelratro.futurespace.activity;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final SHARE_MEDIA media;
    final ShareBoardItemListener parentListener;

    ShareImageTarget(ShareBoardItemListener parentListener, SHARE_MEDIA media) {
        this.parentListener = parentListener;
        this.media = media;
    }

    @Override
    public void onResourceReady(@android.support.annotation.NonNull Bitmap resource,
            @android.support.annotation.Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // The null check lets only one bitmap become the share image. A delivery while shareImage
        // is already set shares nothing.
        if (parentListener.liveActivity.shareImage == null && resource != null) {
            parentListener.liveActivity.shareImage = new UMImage(parentListener.liveActivity, resource);
            parentListener.liveActivity.shareLive(media);
        }
    }
}
