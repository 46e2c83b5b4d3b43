/*
 * Renders the intent's "qrcode" text as an enlarged QR code. The text is Base64-encoded first,
 * then drawn at 300 dp on each side, converted to pixels, and the back view gets
 * QRCodeBigBackListener.
 */
package com.pelratro.futurespace.activity;

import android.widget.ImageView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.aliyun.utils.DensityUtil;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.util.Base64Utils;
import com.pelratro.futurespace.util.QrCodeUtils;

/**
 * 放大的二维码：extra "qrcode" 的内容（Base64 后）画成 300dp 见方的二维码。
 */
public class QRCodeBigActivity extends BaseActivity {

    private ImageView backView;
    private ImageView qrCodeView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_qrcode_big);
        backView = findViewById(R.id.qrcode_big_back);
        qrCodeView = findViewById(R.id.qrcode_big_image);
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("qrcode");
        // The same pixel value is passed as width and height below, so the bitmap is square.
        int size = DensityUtil.dip2px(this, 300.0F);
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(Base64Utils.encodeBase64(content), size, size, null, null));
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new QRCodeBigBackListener(this));
    }
}
