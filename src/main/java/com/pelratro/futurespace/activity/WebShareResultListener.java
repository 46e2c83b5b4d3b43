/*
 * Receives the outcome of a share started from the share board. onStart shows a wait dialog if
 * none exists. Cancel and error show a toast, and success shows one except for WEIXIN and
 * WEIXIN_CIRCLE, logs an analytics event and reports the share to the server, whose reply raises
 * the on-screen count. Every outcome except onStart clears shareImage and dismisses loadingDialog.
 */
package com.pelratro.futurespace.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

class WebShareResultListener implements UMShareListener {
    final WebActivity activity;

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "取消分享", 0).show();
        activity.shareImage = null;
        // loadingDialog must already be set, as onStart does for the first share.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(activity, "分享失败", 0).show();
        activity.shareImage = null;
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // WEIXIN and WEIXIN_CIRCLE finish without this toast, but the share is still counted and
        // reported.
        if (!"WEIXIN".equals(share_media.toString()) && !"WEIXIN_CIRCLE".equals(share_media.toString()))
            Toast.makeText(activity, "分享成功", 0).show();
        String url;
        Map<String, String> map;
        CountEvent event = new CountEvent("shareAction");
        // Unlike ShareDirectClickListener, this checks detailsInfo for null and the title for
        // emptiness before logging.
        if (activity.detailsInfo != null && !TextUtils.isEmpty(activity.detailsInfo.getTitle())) {
            event.addKeyValue("title", activity.detailsInfo.getTitle());
            JAnalyticsInterface.onEvent(activity, event);
        }
        // Reports the share to the server by article id. The number on screen is raised in
        // WebShareCountCallback once the server replies.
        url = (new StringBuilder()).append(ApiUrls.baseUrl).append(ApiUrls.transmitUrl).append(ApiUrls.jsonSuffix).toString();
        map = new HashMap<>();
        // The report sends only the article id, taken from activity.id.
        map.put("id", activity.id);
        Http.post(url, map, new WebShareCountCallback(this));
        activity.shareImage = null;
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.e("WebActivity", "onStart:UM ");
        // Only the first share creates and shows the dialog; nothing in this class sets the field
        // back to null, so later onStart calls skip this block.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new WaitDialog(activity);
            activity.loadingDialog.setText("请稍后");
            activity.loadingDialog.show();
            activity.shareImage = null;
        }
    }

    WebShareResultListener(WebActivity webactivity) {
        activity = webactivity;
    }
}
