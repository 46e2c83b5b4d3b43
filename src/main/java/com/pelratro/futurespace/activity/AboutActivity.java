/*
 * Shows the about screen with the app version and closes when the toolbar's navigation icon is
 * tapped. BaseActivity's initView, initData and initListener hooks split the work between them.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.util.AppUtils;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView versionText;

    @Override
    public void initView() {
        // initData and initListener use the views found here, so they depend on this running
        // first.
        setContentView(R.layout.activity_about);
        toolbar = findViewById(R.id.toolbar);
        versionText = findViewById(R.id.about_version);
    }

    @Override
    public void initData() {
        // The label is "V" followed by whatever AppUtils returns, so "1.2.0" is shown as "V1.2.0".
        versionText.setText("V" + AppUtils.getAppVersion(this));
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
