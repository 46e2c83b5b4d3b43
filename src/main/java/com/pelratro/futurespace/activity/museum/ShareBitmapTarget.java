/*
 * Receives the bitmap loaded for a details page share and shares it to the chosen platform through
 * activity.share.
 */
package com.pelratro.futurespace.activity.museum;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareBitmapTarget extends SimpleTarget<Bitmap> {
    final DetailsShareBoardListener outer;
    final SHARE_MEDIA media;

    ShareBitmapTarget(DetailsShareBoardListener outer, SHARE_MEDIA media) {
        this.outer = outer;
        this.media = media;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // A share happens only while activity.shareImage is still null, so once an image has been
        // set a later load shares nothing.
        if (outer.activity.shareImage == null && resource != null) {
            outer.activity.shareImage = new UMImage(outer.activity, resource);
            outer.activity.share(media);
        }
    }
}
