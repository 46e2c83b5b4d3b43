/*
 * Handles taps on the introduce screen's share board. The copy-link button arrives with a null
 * media and puts activity.url on the clipboard. A platform tap shares a web card for activity.url
 * at once, with results going to activity.shareListener.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;

class IntroduceShareBoardListener implements ShareBoardlistener {

    final MuseumIntroduceActivity activity;

    IntroduceShareBoardListener(MuseumIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

        // Any other custom button arriving with a null media is ignored; only the
        // "umeng_copy_link" key acts.
        if (share_media == null) {
            if (snsPlatform.deN.equals("umeng_copy_link")) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("copy_link", activity.url));

                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            UMImage umImage = new UMImage(activity, R.drawable.icon_launcher);
            UMWeb umWeb = new UMWeb(activity.url);
            umWeb.setTitle("科技馆");
            umWeb.setThumb(umImage);
            umWeb.setDescription("科技馆介绍");

            // Each tap builds a new action for the chosen platform, so nothing carries over from
            // one share to the next.
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withText("")
                    .withMedia(umWeb)
                    .setCallback(activity.shareListener)
                    .share();
        }

    }
}
