/*
 * Shows the museum introduction page in a WebView, loaded from a fixed path under ApiUrls.baseUrl,
 * with back and share buttons. The Umeng share board listener and share result listener are built
 * as fields when the activity is created. The share click handler, given this activity, can use
 * them from the first tap.
 */
package com.pelratro.futurespace.activity.museum;

import android.webkit.WebView;
import android.widget.ImageView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.model.ApiUrls;

public class MuseumIntroduceActivity extends BaseActivity {

    private static final String TAG = "MuseumIntroduceActivity";
    private WebView webView;
    private ImageView shareView;
    private ImageView mBack;

    /**
     * Built during field initialization, so ApiUrls.baseUrl must already hold its final value when
     * this activity is created.
     */
    String url = ApiUrls.baseUrl + "kjg/base/1.jhtml";
    ShareBoardlistener shareBoardListener = new IntroduceShareBoardListener(this);
    UMShareListener shareListener = new IntroduceShareLogListener(this);

    @Override
    public void initView() {
        setContentView(R.layout.activity_museum_introduce);
        mBack = (ImageView) findViewById(R.id.museum_back);
        shareView = (ImageView) findViewById(R.id.museum_share);
        webView = (WebView) findViewById(R.id.museum_web);
        // JavaScript is enabled here in initView, before initData calls loadUrl, so scripts on the
        // page run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new IntroduceFinishListener(this));
        shareView.setOnClickListener(new IntroduceShareClickListener(this));
    }
}
