/*
 * Opens the details page share board each time the share view is tapped, with five platforms plus
 * copy-link and collect buttons, routing taps to activity.shareBoardListener.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

class DetailsShareListener implements View.OnClickListener {

    final com.pelratro.futurespace.activity.museum.ActivityDetailsActivity activity;

    DetailsShareListener(com.pelratro.futurespace.activity.museum.ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.fs(false);
        config.gf("取消");

        // The collect icon is chosen from activity.collection when the board opens, so a toggle
        // shows on the next open. The keys here are the strings DetailsShareBoardListener compares
        // with deN.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "umeng_copy_link", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .addButton("收藏", "umeng_collect", "1".equals(activity.collection) ? "icon_collection_passed" : "icon_more_collect_default", null)
                .setShareboardclickCallback(activity.shareBoardListener)
                .open(config);
    }
}
