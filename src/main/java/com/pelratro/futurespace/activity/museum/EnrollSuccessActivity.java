/*
 * Confirmation screen after enrolling. Title, address, date and the activityYzm code are copied
 * from intent extras into text views. The QR image encodes the AES-encrypted activityQrCode
 * string. This differs from EnrollDetailsActivity, which encodes the Base64 form of the same kind
 * of extra. Only the close button has a listener.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.aliyun.utils.DensityUtil;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.util.AesUtil;
import com.pelratro.futurespace.util.QrCodeUtils;

/**
 * 报名成功
 */
public class EnrollSuccessActivity extends BaseActivity {

    private ImageView closeButton;
    private TextView titleView;
    private TextView addressView;
    private TextView dateView;
    private ImageView qrCodeView;
    private TextView codeView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_enroll_success);
        closeButton = (ImageView) findViewById(R.id.enroll_success_close);
        codeView = (TextView) findViewById(R.id.text_code);
        titleView = (TextView) findViewById(R.id.enroll_success_activity);
        addressView = (TextView) findViewById(R.id.enroll_success_address);
        dateView = (TextView) findViewById(R.id.enroll_success_date);
        qrCodeView = (ImageView) findViewById(R.id.enroll_success_qrcode);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra("activityTitle"));
        addressView.setText(intent.getStringExtra("activityAddress"));
        dateView.setText(intent.getStringExtra("activityDate"));
        codeView.setText(intent.getStringExtra("activityYzm"));
        // 二维码
        String qrCode = intent.getStringExtra("activityQrCode");
        // 加密
        String secretKey = "YOUR_QR_CODE_KEY";
        // getBytes uses the platform default charset. The activityQrCode extra must be present, or
        // this call fails before any QR code is drawn.
        String qrCodeStr = AesUtil.encrypt(qrCode.getBytes(), secretKey);
        // The QR code is drawn 165dp square, converted to pixels for the current screen density.
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(qrCodeStr,
                DensityUtil.dip2px(this, 165.0F), DensityUtil.dip2px(this, 165.0F), null, null));
    }

    @Override
    public void initListener() {
        closeButton.setOnClickListener(new EnrollSuccessBackListener(this));
    }
}
