/*
 * Handles clicks on the share board opened by AnswerShareListener. Custom buttons arrive with a
 * null SHARE_MEDIA and are told apart by their deN keyword. Copy link puts the answer's web link
 * on the clipboard, and collect posts a collect or uncollect request answered by
 * AnswerCollectResultCallback. Platform buttons share the answer: the app icon is used when the
 * intent carries no images; otherwise the first image is loaded with Glide and sharing starts once
 * AnswerShareImageTarget receives the bitmap.
 */
package com.pelratro.futurespace.activity;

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
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.GlideLoader;

import java.util.HashMap;
import java.util.Map;

class AnswerShareBoardListener implements ShareBoardlistener {
    final AnswerDetailsActivity activity;

    AnswerShareBoardListener(AnswerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // A null media selects the custom-button branch; deN is matched against the keywords
        // passed to addButton, for example "umeng_copy_link".
        if (share_media == null) {
            if (snsPlatform.deN.equals("umeng_copy_link")) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService
                        (Context.CLIPBOARD_SERVICE);
                // The link is built as baseUrl + shareWendaPath + the answerId intent extra +
                // jhtmlSuffix.
                ClipData mClipData = ClipData.newPlainText("copy_link",
                        ApiUrls.baseUrl + ApiUrls.shareWendaPath + activity.getIntent().getStringExtra("answerId") + ApiUrls.jhtmlSuffix);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            } else if (snsPlatform.deN.equals("umeng_collect")) {
                SharedPreferences shareUser = activity.getSharedPreferences("userinfo", 0);
                String token = shareUser.getString("token", "");
                String uuid = shareUser.getString("uuid", "");
                // An answerId stored in preferences takes precedence; the intent extra is only the
                // fallback when preferences lack that key.
                String answerId = shareUser.getString("answerId", activity.getIntent().getStringExtra("answerId"));
                // Login is judged here by the token, not the uuid. An empty token opens the login
                // screen and sends nothing.
                if (TextUtils.isEmpty(token)) {
                    Intent i = new Intent(activity, LoginActivity.class);
                    activity.startActivity(i);
                } else {
                    Log.e("AnswerDetailsActivity", "onClick:存储是否收藏 " + activity.collection);
                    String url = ApiUrls.baseUrl + ApiUrls.collectAnswerUrl + ApiUrls.jsonSuffix;
                    Map<String, String> map = new HashMap<>();
                    map.put("uuid", uuid);
                    map.put("answerId", answerId);
                    Log.e("z", "onclick: " + map);
                    // Flag "0" removes the collection when collection is "1". Any other value,
                    // including null before AnswerDetailsCallback has answered, sends "1" to add
                    // it.
                    if ("1".equals(activity.collection)) {
                        map.put("flag", "0");
                    } else {
                        map.put("flag", "1");
                    }
                    // snsPlatform is passed along so the callback can change this button's icon
                    // after the toggle.
                    Http.post(url, map, new AnswerCollectResultCallback(this, snsPlatform));
                }
            }
        } else {
            String images = activity.getIntent().getStringExtra("answerImgs");
            // Without images, the app launcher icon becomes the share image and sharing starts at
            // once.
            if (TextUtils.isEmpty(images)) {
                activity.shareImage = new UMImage(activity, R.drawable.icon_launcher);
                activity.share2(share_media);
            } else {
                // The extra is a semicolon-separated list and only its first entry is loaded; for
                // example, "a.jpg;b.jpg" shares a.jpg.
                String[] allImages = images.split(";");
                GlideLoader.loadBitmap(activity, allImages[0], new AnswerShareImageTarget(this, share_media));
            }
        }
    }
}
