/*
 * Reacts to each stage of a share started from VideoActivity. onStart shows a wait dialog, and
 * each ending clears shareImage and dismisses that dialog. Only a successful result posts the
 * video id to the share-count endpoint, and ShareCountCallback uses the reply to raise the shown
 * count.
 */
package com.pelratro.futurespace.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.view.WaitDialog;

import java.util.HashMap;
import java.util.Map;

class ShareResultListener implements UMShareListener {
    final VideoActivity activity;
    ShareResultListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // A dialog is made and shown only while the field is null. Once it is set, onStart does
        // nothing, including not clearing shareImage.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new WaitDialog(activity);
            activity.loadingDialog.setText("请稍后");
            activity.loadingDialog.show();
            activity.shareImage = null;
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // WEIXIN and WEIXIN_CIRCLE get no success toast; every other platform does.
        if (!"WEIXIN".equals(share_media.toString()) && !"WEIXIN_CIRCLE".equals(share_media.toString())) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }
        final String shareCount = ApiUrls.baseUrl
                + ApiUrls.transmitUrl
                + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("id", activity.id);
        Http.post(shareCount, params, new ShareCountCallback(this));
        activity.shareImage = null;
        // The endings dismiss loadingDialog without a null check, so they rely on onStart having
        // set it.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        activity.shareImage = null;
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
        activity.shareImage = null;
        activity.loadingDialog.dismiss();
    }
}
