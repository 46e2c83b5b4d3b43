package com.pelratro.futurespace.activity;

import android.graphics.Bitmap;
import android.support.annotation.ag;
import android.support.annotation.ah;

import com.bumptech.glide.request.a.l;
import com.bumptech.glide.request.b.f;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Turns the loaded video bitmap into the share image and starts the share.
 */
class VideoShareImageTarget extends l<Bitmap> {

	final VideoShareBoardCallback callback;

	final SHARE_MEDIA media;

	VideoShareImageTarget(VideoShareBoardCallback callback, SHARE_MEDIA media) {
		this.callback = callback;
		this.media = media;
	}

	@Override
	public void a(@ag Bitmap resource, @ah f<? super Bitmap> transition) {
		// Shares only once, while shareImage is still null. A null bitmap starts no share.
		if (callback.activity.shareImage == null && resource != null) {
			callback.activity.shareImage = new UMImage(callback.activity, resource);
			callback.activity.share4(media);
		}
	}
}
