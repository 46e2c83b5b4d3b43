/*
 * Opens the share board directly. It logs a "shareAction" analytics event when the content has a
 * title, then shows five platforms plus a copy-link button, with the choice routed to the
 * activity's shareBoardListener.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

class ShareDirectClickListener implements View.OnClickListener {
    final WebActivity activity;

    @Override
    public void onClick(View view) {
        CountEvent event = new CountEvent("shareAction");
        // detailsInfo must already be loaded here. The event is sent only when a title exists,
        // unlike WebShareResultListener, which also checks for null details and empty titles.
        if (activity.detailsInfo.getTitle() != null) {
            event.addKeyValue("title", activity.detailsInfo.getTitle());
            JAnalyticsInterface.onEvent(activity, event);
        }
        ShareBoardConfig config = new ShareBoardConfig();
        config.fs(false);
        config.gf("取消");
        (new ShareAction(activity)).setDisplayList(new SHARE_MEDIA[] {
                SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        }).addButton("复制链接", "umeng_copy_link", "umeng_socialize_copyurl", "umeng_socialize_copyurl").setShareboardclickCallback(activity.shareBoardListener).open(config);
    }

    ShareDirectClickListener(WebActivity webactivity) {
        activity = webactivity;
    }
}
