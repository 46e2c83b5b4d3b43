/*
 * Shows the page for a scanned QR code that could not be recognised, with a back button handled by
 * ErrorQRCodeBackListener.
 */
package com.pelratro.futurespace.activity;

import android.widget.ImageView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;

/**
 * 二维码错误：扫到的二维码无法识别。
 */
public class ErrorQRCodeActivity extends BaseActivity {

    private ImageView backView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_error_qrcode);
        backView = findViewById(R.id.error_qrcode_back);
    }

    @Override
    public void initListener() {
        // The listener is given this activity to act on.
        backView.setOnClickListener(new ErrorQRCodeBackListener(this));
    }
}
