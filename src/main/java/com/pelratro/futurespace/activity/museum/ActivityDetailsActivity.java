/*
 * Loads an activity's web page into a WebView and connects the back, enroll and share buttons to
 * listener classes that each receive this activity. The page URL is built from the activityId
 * intent extra. initData greys out the enroll button when the activityStatus extra is "2". It then
 * posts the saved uuid and an activity id to the collect-status endpoint, and
 * CollectStatusCallback handles the reply. Listener and callback classes call share and
 * isCountShown, and share uses whatever shareImage holds at that moment as the link thumbnail.
 * initData and initListener both use views found in initView, so initView has to run before them.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.AnswerDetailsBean;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class ActivityDetailsActivity extends BaseActivity {

    private static final String TAG = "ActivityDetailsActivity";

    private ImageView mBack;
    private TextView enrollButton;
    private WebView webView;
    private ImageView shareButton;

    private String activityStatus = "1";
    String collection;
    AnswerDetailsBean answerDetails;
    UMImage shareImage;

    /**
     * Both listeners are built during field initialisation, so they get the activity before
     * initView has bound any view.
     */
    ShareBoardlistener shareBoardListener = new DetailsShareBoardListener(this);
    UMShareListener shareListener = new DetailsUmShareListener(this);


    @Override
    public void initView() {
        setContentView(R.layout.activity_activity_details);
        mBack = (ImageView) findViewById(R.id.activity_details_back);
        shareButton = (ImageView) findViewById(R.id.activity_details_share);
        webView = (WebView) findViewById(R.id.activity_details_web);
        // JavaScript is turned on so the loaded page's own scripts can run inside the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        enrollButton = (TextView) findViewById(R.id.activity_details_enroll);
    }

    @Override
    public void initData() {
        // 加载网页
        String url = ApiUrls.baseUrl + ApiUrls.kjgActivityPath + getIntent().getStringExtra("activityId") + ApiUrls.jhtmlSuffix;
        webView.loadUrl(url);

        // 活动状态
        if ("2".equals(getIntent().getStringExtra("activityStatus"))) {
            enrollButton.setEnabled(false);
            enrollButton.setText("活动已结束");
            enrollButton.setTextColor(getResources().getColor(R.color.praise_color));
            enrollButton.setBackgroundResource(R.color.white);
        }

        // 是否被收藏
        String path = ApiUrls.baseUrl + ApiUrls.activityIsCollectUrl + ApiUrls.jsonSuffix;
        SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        // The uuid falls back to an empty string when no uuid has been saved under "userinfo".
        String uuid = sp.getString("uuid", "");
        Log.e("===", "initData====: " + uuid);
        // An activityId saved in preferences wins over the intent extra. The extra is used only
        // when no saved value exists.
        String activityId = sp.getString("activityId", getIntent().getStringExtra("activityId"));
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("activityId", activityId);
        Http.post(path, map, new CollectStatusCallback(this));
    }

    @Override
    public void initListener() {
        // 返回按钮
        mBack.setOnClickListener(new ActivityDetailsBackListener(this));

        // 报名活动
        enrollButton.setOnClickListener(new DetailsEnrollListener(this));

        // 分享
        shareButton.setOnClickListener(new DetailsShareListener(this));
    }

    /*************************************** 分享 *************************************************************/

    final void share(SHARE_MEDIA share_media) {
        // The shared link is built the same way as the URL loaded in initData, so the shared page
        // matches the one on screen.
        UMWeb web = new UMWeb(ApiUrls.baseUrl + ApiUrls.kjgActivityPath + getIntent().getStringExtra("activityId") + ApiUrls.jhtmlSuffix);
        web.setTitle(getIntent().getStringExtra("activityTitle"));
        web.setThumb(shareImage);
        // The activity title is used as both the link title and its description.
        web.setDescription(getIntent().getStringExtra("activityTitle"));

        // The text is left empty because the UMWeb media carries the content. The outcome of the
        // share goes to shareListener.
        new ShareAction(ActivityDetailsActivity.this)
                .setPlatform(share_media)
                .withText("")
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 计数是否展示
     */
    final boolean isCountShown(AnswerDetailsBean answerDetails) {
        // Returns true only for a non-null bean whose count flag is exactly "1". A null bean or
        // any other flag value gives false.
        if (answerDetails != null) {
            if ("1".equals(answerDetails.getCountShow())) {
                return true;
            }
        }
        return false;
    }

}
