/*
 * Share listener for the exhibit page: it logs each share event, and a successful result posts the
 * exhibit id to the transmit URL, after which ShareResultCallback shows the reply.
 */
package com.pelratro.futurespace.activity.museum;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class ShareResultListener implements UMShareListener
{
    final ExhibitActivity activity;

    ShareResultListener(ExhibitActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(final SHARE_MEDIA platform)
    {
        Log.e("ExhibitActivity", "onStart:" + "UM ");
    }

    @Override
    public void onResult(final SHARE_MEDIA platform)
    {
        // Reports the share by posting the exhibitisId extra as "id". Errors and cancels send
        // nothing.
        Log.e("ExhibitActivity", "onResult:" + "UM ");
        // 请求地址
        String url = ApiUrls.baseUrl + ApiUrls.transmitUrl + ApiUrls.jsonSuffix;
        // 参数
        Map<String, String> params = new HashMap<>();
        // 展品id
        params.put("id", activity.getIntent().getStringExtra("exhibitisId"));
        // A request is sent for each successful result, so sharing the same exhibit twice reports
        // it twice.
        Http.post(url, params, new ShareResultCallback(this));
    }

    @Override
    public void onError(final SHARE_MEDIA platform, Throwable t)
    {
        Log.e("ExhibitActivity", "onError:" + "UM ");
    }

    @Override
    public void onCancel(final SHARE_MEDIA platform)
    {
        Log.e("ExhibitActivity", "onCancel:" + "UM ");
    }
}
