/*
 * Opens a share board listing five platforms plus copy-link, refresh and collect buttons, with all
 * choices handled by the activity's shareBoardListener. Unlike ShareDirectClickListener, it logs
 * no analytics event.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

class WebShareBoardClickListener  implements View.OnClickListener {
    final WebActivity activity;

    @Override
    public void onClick(View view) {
        // The collect button's icon follows activity.collection at click time: "1" shows the
        // collected icon, and anything else the default one.
        ShareBoardConfig config = new ShareBoardConfig();
        config.fs(false);
        config.gf("取消");
        (new ShareAction(activity)).setDisplayList(new SHARE_MEDIA[] {
                SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        }).addButton("复制链接", "umeng_copy_link", "umeng_socialize_copyurl", "umeng_socialize_copyurl").addButton("刷新", "umeng_refresh", "icon_more_refresh", "icon_more_refresh").addButton("收藏", "umeng_collect", "1".equals(activity.collection) ? "icon_collection_passed" : "icon_more_collect_default", null).setShareboardclickCallback(activity.shareBoardListener).open(config);
    }

    WebShareBoardClickListener(WebActivity webactivity) {
        activity = webactivity;
    }
}
