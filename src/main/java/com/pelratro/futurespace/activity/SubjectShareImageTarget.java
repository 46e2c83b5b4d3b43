/*
 * Receives the topic picture loaded for a share, then calls share3 with it and with the platform
 * captured when the board choice was made.
 */
package com.pelratro.futurespace.activity;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class SubjectShareImageTarget extends SimpleTarget<Bitmap> {

	final ShareBoardCallback shareBoardCallback;

	final SHARE_MEDIA media;

	SubjectShareImageTarget(ShareBoardCallback shareBoardCallback, SHARE_MEDIA media) {
		this.shareBoardCallback = shareBoardCallback;
		this.media = media;
	}

	@Override
	public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
		// SubjectShareListener resets shareImage to null after each share. A non-null value here
		// therefore means an image is already set, and this bitmap is dropped.
		if (shareBoardCallback.activity.shareImage == null && resource != null) {
			shareBoardCallback.activity.shareImage = new UMImage(shareBoardCallback.activity, resource);
			shareBoardCallback.activity.share3(media);
		}
	}
}
