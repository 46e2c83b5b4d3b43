/*
 * Opens the share board for the topic screen when the share button is clicked. The board lists
 * five social platforms plus a custom copy-link button, whose second argument is the string
 * ShareBoardCallback compares against. Choices are routed to activity.shareBoardListener.
 */
package com.pelratro.futurespace.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

class ShareButtonListener implements View.OnClickListener {

	final SubjectDetailsActivity activity;

	ShareButtonListener(SubjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
		shareBoardConfig.fs(false);
		shareBoardConfig.gf("取消");
		new ShareAction(activity).setDisplayList(SHARE_MEDIA.SINA,
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
				.addButton("复制链接", "umeng_copy_link", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
				.setShareboardclickCallback(activity.shareBoardListener).open(shareBoardConfig);
	}
}
