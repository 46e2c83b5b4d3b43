/*
 * Opens a share board for the info screen with five platforms, sharing a web card with the
 * launcher icon as its thumbnail and reporting results to activity.shareListener.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.pelratro.futurespace.R;

class InfoShareClickListener implements View.OnClickListener {

    final MuseumInfoActivity activity;

    InfoShareClickListener(MuseumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Title, description and address are constants, so every share sends the same card
        // whatever the screen shows.
        UMImage umImage = new UMImage(activity, R.drawable.icon_launcher);
        UMWeb umWeb = new UMWeb("www.baidu.com");
        umWeb.setTitle("标题");
        umWeb.setThumb(umImage);
        umWeb.setDescription("示例博物馆");

        new ShareAction(activity)
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(activity.shareListener)
                .open();
    }
}
