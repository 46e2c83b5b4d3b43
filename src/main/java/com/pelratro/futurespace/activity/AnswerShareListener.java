/*
 * Click handler that opens the share board for an answer, with five platforms plus two custom
 * buttons, copy link and collect. Clicks on the board go to the activity's shareBoardListener. The
 * collect button's icon is chosen from the activity's collection flag at the moment the board
 * opens.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

class AnswerShareListener implements View.OnClickListener {
    final AnswerDetailsActivity activity;

    AnswerShareListener(AnswerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.fs(false);
        config.gf("取消");
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "umeng_copy_link", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .addButton("收藏", "umeng_collect", "1".equals(activity.collection) ? "icon_collection_passed" : "icon_more_collect_default", null)
                .setShareboardclickCallback(activity.shareBoardListener)
                .open(config);
    }
}
