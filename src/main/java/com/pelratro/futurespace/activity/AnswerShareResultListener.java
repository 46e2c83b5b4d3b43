/*
 * Receives share outcomes from the Umeng share SDK for an answer details screen. Start is only
 * logged; error, cancel and success each show a toast, except that success on WEIXIN or
 * WEIXIN_CIRCLE shows none. Every success also posts the answer id to the transmit endpoint, and
 * AnswerShareCallback handles the reply.
 */
package com.pelratro.futurespace.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class AnswerShareResultListener implements UMShareListener {
    final AnswerDetailsActivity activity;

    AnswerShareResultListener(AnswerDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * @desc 分享开始的回调
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.e("AnswerDetailsActivity", "onStart:UM ");
    }

    /**
     * @desc 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.e("AnswerDetailsActivity", "onResult:UM ");
        // The platform is compared by its enum name, so WEIXIN and WEIXIN_CIRCLE successes stay
        // silent, while a QQ success, for example, shows the success toast.
        if (!"WEIXIN".equals(platform.toString()) && !"WEIXIN_CIRCLE".equals(platform.toString())) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }
        // The report is sent whether or not a toast was shown, using the answerId intent extra as
        // id.
        String params4 = ApiUrls.baseUrl + ApiUrls.transmitUrl + ApiUrls.jsonSuffix;
        Map<String, String> map4 = new HashMap<>();
        map4.put("id", activity.getIntent().getStringExtra("answerId"));
        Http.post(params4, map4, new AnswerShareCallback(this));
    }

    //分享失败的回调

    /**
     *
     * @param platform  平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * @desc 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
    }
}
