/*
 * Dispatches share board clicks for an exhibit page. A null platform means a custom button.
 * Copy-link puts the exhibit page URL on the clipboard. Collect either opens login or posts a
 * collect or uncollect request, and CollectResponseCallback handles the reply. A real platform
 * starts a share, using the launcher icon or the first answer image, which is loaded through
 * ShareImageTarget.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.GlideLoader;

import java.util.HashMap;
import java.util.Map;

class ExhibitShareListener implements ShareBoardlistener
{
    final ExhibitActivity activity;

    ExhibitShareListener(ExhibitActivity exhibitActivity)
    {
        this.activity = exhibitActivity;
    }

    @Override
    public void onclick(SnsPlatform shareBoardItem, SHARE_MEDIA share_media)
    {
        if (share_media == null)
        {
            // Custom buttons are told apart by their deN key; a key that matches neither button
            // does nothing.
            if (shareBoardItem.deN.equals("umeng_copy_link"))
            {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link is the base URL, the exhibit page path, the exhibitisId intent
                // extra and the suffix, joined in that order.
                cm.setPrimaryClip(ClipData.newPlainText("copy_link", ApiUrls.baseUrl + ApiUrls.kjgExhibitPath + activity
                        .getIntent().getStringExtra("exhibitisId") + ApiUrls.jhtmlSuffix));
                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            } else if (shareBoardItem.deN.equals("umeng_collect"))
            {
                SharedPreferences sp = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                String token = sp.getString("token", "");
                String uuid = sp.getString("uuid", "");
                // The exhibit id is read from the stored userinfo preferences first; the intent
                // extra is used only when that key is absent.
                String exhibitisId = sp.getString("exhibitisId", activity
                        .getIntent().getStringExtra("exhibitisId"));
                // A missing or empty token counts as logged out, so no request is sent and the
                // collection flag is left alone.
                if (TextUtils.isEmpty(token))
                {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else
                {
                    Log.e("ExhibitActivity", "onClick:存储是否收藏 " + activity.collection);
                    // 请求地址
                    String url = ApiUrls.baseUrl + ApiUrls.kjgCollectExhibitisUrl + ApiUrls.jsonSuffix;
                    // 参数
                    Map<String, String> params = new HashMap<>();
                    params.put("uuid", uuid);
                    params.put("exhibitisId", exhibitisId);

                    // The flag sent is the opposite of the current state: "1" sends 0, while "0",
                    // null or any other value sends 1.
                    if ("1".equals(activity.collection))
                    {
                        // 取消
                        params.put("flag", "0");
                    } else
                    {
                        // 收藏
                        params.put("flag", "1");
                    }
                    Http.post(url, params, new CollectResponseCallback(this, shareBoardItem));
                }
            }
        } else
        {
            // 分享
            String imgs = activity.getIntent().getStringExtra("answerImgs");
            // If the answerImgs extra is missing or empty, the share starts at once with the
            // launcher icon.
            if (TextUtils.isEmpty(imgs))
            {
                activity.shareImage = new UMImage(activity, R.drawable.icon_launcher);
                activity.share(share_media);
            } else
            {
                // Only the first ';'-separated entry is used; for "a.jpg;b.jpg" the image loads
                // from a.jpg, and the share waits until the bitmap arrives.
                String[] split = imgs.split(";");
                GlideLoader.loadBitmap(activity, split[0], new ShareImageTarget(this, share_media));
            }
        }
    }
}
