/*
 * Shows QR codes for downloading the Android and iOS builds, with this app's version as a label.
 * QrCodeUtils draws each code from a fixed store link into its image view, and the back view
 * simply finishes the screen.
 */
package com.pelratro.futurespace.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.util.AppUtils;
import com.pelratro.futurespace.util.QrCodeUtils;

/**
 * APP推荐
 */
public class AppRecommendActivity extends BaseActivity {

    private TextView androidVersionText;
    private TextView iosVersionText;

    private ImageView androidQr;
    private ImageView iosQr;

    @Override
    public void initView() {
        setContentView(R.layout.activity_app_recommend);
        androidVersionText = findViewById(R.id.tv_android_app_version);
        androidQr = findViewById(R.id.iv_android_qr);
        iosVersionText = findViewById(R.id.tv_ios_app_version);
        iosQr = findViewById(R.id.iv_ios_qr);
    }

    @Override
    public void initData() {
        // A version of "1.2.0" would read "For Android V1.2.0".
        String version = "For Android V" + AppUtils.getAppVersion(this);
        androidVersionText.setText(version);
        QrCodeUtils.showQrCode(this, "http://app.mi.com/details?id=com.pelratro.futurespace&ref=search", androidQr);
        QrCodeUtils.showQrCode(this, "https://itunes.apple.com/us/app/\u79d1\u666e\u822a\u5929/id1448462812?l=zh&ls=1&mt=8", iosQr);
    }

    @Override
    public void initListener() {
        findViewById(R.id.app_recommend_back).setOnClickListener(v -> finish());
    }
}
