/*
 * Receives the video picture loaded for a share and calls share4 with the platform captured when
 * the board choice was made.
 */
package com.pelratro.futurespace.activity;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class VideoShareImageTarget extends SimpleTarget<Bitmap> {

	final VideoShareBoardCallback callback;

	final SHARE_MEDIA media;

	VideoShareImageTarget(VideoShareBoardCallback callback, SHARE_MEDIA media) {
		this.callback = callback;
		this.media = media;
	}

	@Override
	public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
		// A shareImage that is already set wins, and this bitmap is dropped. The share starts only
		// from a delivery that arrives while the field is null.
		if (callback.activity.shareImage == null && resource != null) {
			callback.activity.shareImage = new UMImage(callback.activity, resource);
			callback.activity.share4(media);
		}
	}
}
