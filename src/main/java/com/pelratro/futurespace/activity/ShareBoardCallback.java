/*
 * Reacts to a choice on the topic share board opened by ShareButtonListener. The custom copy
 * button puts the topic's page address on the clipboard. A real platform first gets a share image
 * in activity.shareImage: either the launcher icon at once, or the topic picture loaded in the
 * background. After that, activity.share3 is called with that platform.
 */
package com.pelratro.futurespace.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.GlideLoader;

class ShareBoardCallback implements ShareBoardlistener {

	final SubjectDetailsActivity activity;

	ShareBoardCallback(SubjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
		// a null platform means the custom "copy link" button was pressed
		if (share_media == null) {
			if (snsPlatform.deN.equals("umeng_copy_link")) {
				ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context
						.CLIPBOARD_SERVICE);
				// The link is baseUrl + "topic/" + topicId + ".jspx", so topicId "42" gives
				// baseUrl followed by "topic/42.jspx".
				cmb.setPrimaryClip(ClipData.newPlainText("copy_link", ApiUrls.baseUrl +
						"topic/" + activity.topicId + ".jspx"));
				Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
			}
		} else {
			if(TextUtils.isEmpty(activity.topicPic))
			{
				activity.shareImage = new UMImage(activity, R.drawable.icon_launcher);
				activity.share3(share_media);
			}
			else {
				// Otherwise the share starts only when the bitmap arrives, in SubjectShareImageTarget.
				GlideLoader.loadBitmap(activity, activity.topicPic, new SubjectShareImageTarget
						(this, share_media));
			}
		}
	}
}
