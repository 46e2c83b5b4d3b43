/*
 * Reacts to a choice on the video share board. The custom copy button puts the video's page
 * address on the clipboard. For a real platform, an empty picUrl sets the launcher icon as the
 * share image and calls share4 at once. Otherwise picUrl is loaded in the background by
 * VideoShareImageTarget, which then calls share4.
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

class VideoShareBoardCallback implements ShareBoardlistener {

	final VideoActivity activity;

	VideoShareBoardCallback(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
		// a null platform means the custom "copy link" button was pressed
		if (share_media == null) {
			if (snsPlatform.deN.equals("umeng_copy_link")) {
				ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context
						.CLIPBOARD_SERVICE);
				// The link is baseUrl + the "newsType" extra + "/" + id + ".jhtml?flag=1". For
				// example, newsType "video" and id "7" give "video/7.jhtml?flag=1" after baseUrl.
				// A missing extra is concatenated as "null".
				cmb.setPrimaryClip(ClipData.newPlainText("copy_link", ApiUrls.baseUrl
						+ activity.getIntent().getStringExtra("newsType") +
						"/" + activity.id + ".jhtml?flag=1"));
				Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
			}
		} else {
			if(TextUtils.isEmpty(activity.picUrl))
			{
				activity.shareImage = new UMImage(activity, R.drawable.icon_launcher);
				activity.share4(share_media);
			}
			else {
				GlideLoader.loadBitmap(activity, activity.picUrl, new VideoShareImageTarget
						(this, share_media));
			}
		}
	}
}
