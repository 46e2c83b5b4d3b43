/*
 * Glide target that turns the loaded first answer image into the share image and then starts
 * sharing to the chosen platform through AnswerDetailsActivity.share2.
 */
package com.pelratro.futurespace.activity;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class AnswerShareImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final AnswerShareBoardListener owner;
    final SHARE_MEDIA media;

    AnswerShareImageTarget(AnswerShareBoardListener owner, SHARE_MEDIA share_media) {
        this.owner = owner;
        this.media = share_media;
    }

    @Override
    public void onResourceReady(@android.support.annotation.NonNull Bitmap bitmap, @android.support.annotation.Nullable
            com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // Sharing starts only while the activity has no share image yet and the bitmap is
        // non-null; otherwise the loaded bitmap is dropped.
        if (owner.activity.shareImage == null && bitmap != null) {
            owner.activity.shareImage = new UMImage(owner.activity, bitmap);
            owner.activity.share2(media);
        }
    }
}
