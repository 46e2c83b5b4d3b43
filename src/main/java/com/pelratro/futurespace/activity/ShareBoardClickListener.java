/*
 * Opens the Umeng share board listing five platforms. The platform the user picks is delivered to
 * LiveActivity.shareBoardListener.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

class ShareBoardClickListener implements View.OnClickListener {

    final LiveActivity liveActivity;

    ShareBoardClickListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View v) {
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.fs(false);
        shareBoardConfig.gf("取消");
        ShareAction shareAction = new ShareAction(liveActivity).setDisplayList(
                SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(liveActivity.shareBoardListener);
        // The board only opens here; nothing is shared until an item is tapped.
        shareAction.open(shareBoardConfig);
    }
}
