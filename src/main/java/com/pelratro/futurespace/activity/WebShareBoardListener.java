/*
 * Handles presses on the web page's share board. A null share_media is treated as a custom button,
 * told apart by snsPlatform.deN. Copy link puts the page address on the clipboard, refresh reruns
 * initData, and collect posts a toggle request answered by WebCollectCallback. A platform press
 * first builds shareImage, from the launcher icon or from the first address in the "pic" extra,
 * and then share5 sends the share.
 */
package com.pelratro.futurespace.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.GlideLoader;

import java.util.HashMap;
import java.util.Map;

class WebShareBoardListener implements ShareBoardlistener {
    final WebActivity activity;

    WebShareBoardListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        if (share_media == null) {
            // The copied link is the page's URL + "?flag=1", e.g. newsType "news" and id "42" give
            // baseUrl + "news/42.jhtml?flag=1"; a banner's page is its sharePath.
            if (snsPlatform.deN.equals("umeng_copy_link")) {
                ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("copy_link", ApiUrls.baseUrl + this.activity.pagePath() + "?flag=1"));
                Toast.makeText(this.activity, "复制成功", 0).show();
            } else if (snsPlatform.deN.equals("umeng_refresh")) {
                // Refresh reloads the page by calling initData again.
                this.activity.initData();
            } else if (snsPlatform.deN.equals("umeng_collect")) {
                // Collect follows the same rule as the collect button: no token opens login;
                // otherwise "1" sends flag "0" and any other value sends "1".
                SharedPreferences sp = this.activity.getSharedPreferences("userinfo", 0);
                String token = sp.getString("token", "");
                String uuid = sp.getString("uuid", "");
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(this.activity, LoginActivity.class);
                    this.activity.startActivity(intent);
                    return;
                }
                String url = ApiUrls.baseUrl + ApiUrls.collectUrl + ApiUrls.jsonSuffix;
                Map<String, String> params = new HashMap<>();
                params.put("id", this.activity.id);
                params.put("token", token);
                params.put("uuid", uuid);
                if ("1".equals(this.activity.collection)) {
                    params.put("flag", "0");
                } else {
                    params.put("flag", "1");
                }
                Http.post(url, params, new WebCollectCallback(this));
            }
            return;
        }
        // The "pic" extra may hold several addresses separated by ";". Only the first is loaded,
        // so "a.jpg;b.jpg" uses "a.jpg".
        String commentPraiseStr = this.activity.getIntent().getStringExtra("pic");
        if (TextUtils.isEmpty(commentPraiseStr)) {
            // Without a picture, the launcher icon is used and sharing starts at once. Otherwise
            // share5 waits until WebShareImageTarget receives the bitmap.
            this.activity.shareImage = new UMImage(this.activity, R.drawable.icon_launcher);
            this.activity.share5(share_media);
            return;
        }
        GlideLoader.loadBitmap(this.activity, commentPraiseStr.split(";")[0], new WebShareImageTarget(this, share_media));
    }
}
