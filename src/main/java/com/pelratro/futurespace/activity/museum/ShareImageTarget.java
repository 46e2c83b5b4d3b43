/*
 * Glide target that receives the first answer image as a bitmap, wraps it as the activity's share
 * image and then starts the share on the chosen platform.
 */
package com.pelratro.futurespace.activity.museum;

import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap>
{
    final ExhibitShareListener shareListener;
    final SHARE_MEDIA media;

    ShareImageTarget(ExhibitShareListener shareListener, SHARE_MEDIA media)
    {
        this.shareListener = shareListener;
        this.media = media;
    }

    @Override
    public void onResourceReady(@android.support.annotation.NonNull Bitmap resource,
            @android.support.annotation.Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition)
    {
        // A share starts only while no share image is set, so a bitmap that arrives after one has
        // been set is dropped without sharing.
        if (shareListener.activity.shareImage == null && resource != null)
        {
            shareListener.activity.shareImage = new UMImage(shareListener.activity, resource);
            shareListener.activity.share(media);
        }
    }
}
