/*
 * Shows one saved enrollment. Title, address, start–end range, date and sequence code all come
 * from intent extras. The QR image is generated from the Base64 form of the activityQrCode extra.
 * An overlay image appears only when activityFlag is "1". Back and QR-image taps go to listener
 * classes that receive this activity.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.aliyun.utils.DensityUtil;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.util.Base64Utils;
import com.pelratro.futurespace.util.QrCodeUtils;

/**
 * 报名信息详情页面
 */
public class EnrollDetailsActivity extends BaseActivity {

    private ImageView mBack;
    private TextView titleView;
    private TextView addressView;
    private TextView dateView;
    private TextView startEndView;
    private ImageView qrCodeView;
    private ImageView invalidView;
    private TextView codeView;


    @Override
    public void initView() {
        setContentView(R.layout.activity_enroll_details);
        mBack = (ImageView) findViewById(R.id.enroll_details_close);
        titleView = (TextView) findViewById(R.id.enroll_details_activity);
        addressView = (TextView) findViewById(R.id.enroll_details_address);
        startEndView = (TextView) findViewById(R.id.enroll_details_start_end);
        dateView = (TextView) findViewById(R.id.enroll_details_date);
        qrCodeView = (ImageView) findViewById(R.id.enroll_details_qrcode);
        invalidView = (ImageView) findViewById(R.id.enroll_details_invalid);
        codeView = (TextView) findViewById(R.id.code);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        addressView.setText(intent.getStringExtra("activityAddress"));
        codeView.setText(intent.getStringExtra("activitySequence"));
        titleView.setText(intent.getStringExtra("activityTitle"));
        startEndView.setText(intent.getStringExtra("activityStartEnd"));
        dateView.setText(intent.getStringExtra("activityDate"));
        // 二维码
        String qrCode = intent.getStringExtra("activityQrCode");
        // The QR content is the Base64 encoding of the raw string, not the string itself. Width
        // and height are both 165dp converted to pixels, so the bitmap stays square at any screen
        // density.
        qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(Base64Utils.encodeBase64(qrCode),
                DensityUtil.dip2px(this, 165.0F), DensityUtil.dip2px(this, 165.0F), null, null));

        // Only the exact value "1" shows the overlay. A missing extra or any other value hides it
        // with GONE, so it takes no layout space.
        if ("1".equals(intent.getStringExtra("activityFlag"))) {
            invalidView.setVisibility(View.VISIBLE);
        } else {
            invalidView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new EnrollDetailsBackListener(this));
        qrCodeView.setOnClickListener(new EnrollQrCodeClickListener(this));
    }
}
