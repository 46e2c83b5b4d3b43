/*
 * Loads the privacy policy page, found at "privacypolicy.jhtml" under the server base URL, into a
 * WebView, and hands toolbar navigation clicks to PrivacyPolicyBackListener.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.model.ApiUrls;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {

    private Toolbar toolbar;
    private WebView privacyWeb;

    @Override
    public void initView() {
        setContentView(R.layout.activity_privacy_policy);
        toolbar = findViewById(R.id.toolbar);
        privacyWeb = findViewById(R.id.privacy_web);
    }

    @Override
    public void initData() {
        privacyWeb.loadUrl(ApiUrls.baseUrl + "privacypolicy.jhtml");
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new PrivacyPolicyBackListener(this));
    }
}
