/*
 * Opens the Umeng share board for an exhibit. The board lists five social platforms plus custom
 * copy-link and collect buttons, and clicks on the board go to the activity's shareBoardListener.
 * The collect icon is chosen from activity.collection at the moment of the click.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

class ShareBoardClickListener implements View.OnClickListener {

    final ExhibitActivity activity;

    ShareBoardClickListener(ExhibitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.fs(false);
        config.gf("取消");
        // A new config and action are built on every click, so the icon always matches the current
        // collection value. Only the exact string 1 selects the collected icon; null, 0 or any
        // other value shows the default one.
        ShareAction shareAction = new ShareAction(activity);
        // the collect button's icon reflects whether the item is already collected
        shareAction.setDisplayList(
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        ).addButton("复制链接", "umeng_copy_link", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .addButton("收藏", "umeng_collect", ("1".equals(activity.collection)) ? "icon_collection_passed" : "icon_more_collect_default", null)
                .setShareboardclickCallback(activity.shareBoardListener)
                .open(config);
    }
}
