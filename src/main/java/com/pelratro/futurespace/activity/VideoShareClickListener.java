/*
 * Opens the share board for the video screen. Each tap first records a shareAction count event
 * titled with shareTitle. It then shows five social platforms plus an added copy-link button, and
 * presses on the board go to the activity's shareBoardListener.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

class VideoShareClickListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoShareClickListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onClick(View v) {
        CountEvent event = new CountEvent("shareAction");
        event.addKeyValue("title", activity.shareTitle);
        JAnalyticsInterface.onEvent(activity, event);
        // The config is filled in before open(config), so the board opens with these settings.
        ShareBoardConfig config = new ShareBoardConfig();
        config.fs(false);
        config.gf("取消");
        // The added button carries the key "umeng_copy_link". A board listener compares
        // snsPlatform.deN against this key to tell it apart from the platform entries.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "umeng_copy_link", "umeng_socialize_copyurl",
                        "umeng_socialize_copyurl")
                .setShareboardclickCallback(activity.shareBoardListener)
                .open(config);
    }
}
