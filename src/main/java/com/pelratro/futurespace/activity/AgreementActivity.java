/*
 * Shows the user agreement: a WebView loads the server base URL plus a fixed page path, and the
 * toolbar back button is handled by a separate listener object given this activity.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.model.ApiUrls;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {


    private Toolbar toolbar;
    private WebView agreementWeb;
    @Override
    public void initView() {
        setContentView(R.layout.activity_agreement);
        toolbar = findViewById(R.id.toolbar);
        agreementWeb = findViewById(R.id.agreement_web);
    }

    @Override
    public void initData() {
        String url = ApiUrls.baseUrl + "userprotocol.jhtml";
        agreementWeb.loadUrl(url);
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new AgreementBackListener(this));
    }
}
