/*
 * Opens the introduce screen's share board on each tap, listing five platforms plus a copy-link
 * button, with taps routed to activity.shareBoardListener.
 */
package com.pelratro.futurespace.activity.museum;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

class IntroduceShareClickListener implements View.OnClickListener {

    final MuseumIntroduceActivity activity;

    IntroduceShareClickListener(MuseumIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.fs(false);
        config.gf("取消");

        // The key "umeng_copy_link" must match the string IntroduceShareBoardListener compares
        // against deN, or taps on that button do nothing.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "umeng_copy_link", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(activity.shareBoardListener)
                .open(config);
    }
}
