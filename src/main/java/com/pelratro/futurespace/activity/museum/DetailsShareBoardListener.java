/*
 * Reacts to taps on the details page share board, where a null media means a custom button, told
 * apart by shareItem.deN. Copy link puts the page URL on the clipboard. Collect posts a toggle
 * request whose reply DetailsCollectResultCallback handles. A real platform shares through
 * activity.share once activity.shareImage is set: at once with the launcher icon, or later from
 * ShareBitmapTarget when a remote image loads.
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

/**
 * 详情页面分享面板的监听
 */
class DetailsShareBoardListener implements ShareBoardlistener {


    final ActivityDetailsActivity activity;

    DetailsShareBoardListener(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform shareItem, SHARE_MEDIA media) {

        if (media == null) {
            if (shareItem.deN.equals("umeng_copy_link")) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The link is baseUrl, kjgActivityPath, the activityId extra and jhtmlSuffix
                // joined with no separator.
                cm.setPrimaryClip(ClipData.newPlainText("copy_link", ApiUrls.baseUrl + ApiUrls.kjgActivityPath + activity.getIntent().getStringExtra("activityId") + ApiUrls.jhtmlSuffix));

                Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
            } else if (shareItem.deN.equals("umeng_collect")) {
                SharedPreferences sp = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                String token = sp.getString("token", "");

                String uuid = sp.getString("uuid", "");
                // A stored activityId wins; the intent extra is only the fallback when that key is
                // absent.
                String activityId = sp.getString("activityId", activity.getIntent().getStringExtra("activityId"));
                // Without a token no request is sent, and the user is taken to login instead.
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }

                Log.e("ActivityDetailsActivity", "onClick:存储是否收藏 " + activity.collection);

                //收藏
                String collectUrl = ApiUrls.baseUrl + ApiUrls.kjgCollectActivityUrl + ApiUrls.jsonSuffix;
                Map<String, String> params = new HashMap<>();
                params.put("uuid", uuid);
                params.put("activityId", activityId);
                Log.e("z", "onclick: " + params);
                // flag carries the requested new state: collection "1" sends "0", while "0", null
                // or anything else sends "1".
                if ("1".equals(activity.collection)) {
                    params.put("flag", "0");
                } else {
                    params.put("flag", "1");
                }

                // DetailsCollectResultCallback flips activity.collection only after the response arrives.
                Http.post(collectUrl, params, new DetailsCollectResultCallback(this, shareItem));
            }

        } else {
            String activityImg = activity.getIntent().getStringExtra("activityImg");
            if (TextUtils.isEmpty(activityImg)) {
                activity.shareImage = new UMImage(activity, R.drawable.icon_launcher);
                activity.share(media);
            } else {
                // The share is deferred to the image callback, so if the load never delivers a
                // bitmap nothing is shared.
                GlideLoader.loadBitmap(activity, activityImg, new ShareBitmapTarget(this, media));
            }

        }

    }

}
