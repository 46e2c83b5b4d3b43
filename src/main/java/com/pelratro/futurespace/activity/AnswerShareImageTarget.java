package com.pelratro.futurespace.activity;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Receives the first answer image as a Bitmap and starts the share with it.
 */
class AnswerShareImageTarget extends com.bumptech.glide.request.a.l<Bitmap> {
    final AnswerShareBoardListener owner;
    final SHARE_MEDIA media;

    AnswerShareImageTarget(AnswerShareBoardListener owner, SHARE_MEDIA share_media) {
        this.owner = owner;
        this.media = share_media;
    }

    @Override
    public void a(@android.support.annotation.ag Bitmap bitmap, @android.support.annotation.ah
            com.bumptech.glide.request.b.f<? super Bitmap> transition) {
        // Shares only while no image is set yet, so a later delivery does not share twice; a null
        // bitmap never shares.
        if (owner.activity.shareImage == null && bitmap != null) {
            owner.activity.shareImage = new UMImage(owner.activity, bitmap);
            owner.activity.share2(media);
        }
    }
}
