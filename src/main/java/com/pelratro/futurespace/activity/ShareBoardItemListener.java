/*
 * Picks the image for a share once a platform is chosen. Without a live cover URL, it uses the
 * launcher icon and shares immediately. Otherwise it loads the cover with GlideLoader, and
 * ShareImageTarget shares when the bitmap arrives.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.util.GlideLoader;

class ShareBoardItemListener implements ShareBoardlistener {

    final LiveActivity liveActivity;

    ShareBoardItemListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the icon.
        if (TextUtils.isEmpty(liveActivity.liveImg)) {
            liveActivity.shareImage = new UMImage(liveActivity, R.drawable.icon_launcher);
            liveActivity.shareLive(share_media);
        } else {
            GlideLoader.loadBitmap(liveActivity, liveActivity.liveImg, new ShareImageTarget(this, share_media));
        }
    }

}
