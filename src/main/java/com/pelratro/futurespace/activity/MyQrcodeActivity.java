/*
 * Shows the user's redemption QR code and a list of integral records. initData builds the code
 * locally from the stored uuid and draws it at 165dp square. It then posts the uuid with flag 0 to
 * the integral-log endpoint, and a QrcodeInfoCallback handles the reply. integralText, the adapter
 * and the data list are package-private, so classes in this package can reach them.
 */
package com.pelratro.futurespace.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.museum.IntegralAdapter;
import com.pelratro.futurespace.aliyun.utils.DensityUtil;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.museum.IntegralInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.Base64Utils;
import com.pelratro.futurespace.util.QrCodeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的兑换码界面，用于扫描操作
 */
public class MyQrcodeActivity extends BaseActivity {

    private static final String TAG = "MyQrcodeActivity";//用于打印日志时的tag
    private ImageView qrcodeImage;//兑换码图片
    private Toolbar toolbar;//顶部返回导航条
    /**
     * 声明列表视图、列表视图的适配器、数据保存的数据结构
     */
    RecyclerView integralRecyclerView;
    IntegralAdapter adapter;
    List<IntegralInfo> mIntegralInfos;
    TextView integralText;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_qrcode);
        toolbar = findViewById(R.id.toolbar);//顶部返回导航条
        qrcodeImage = findViewById(R.id.my_redeem_code);//兑换码图片
        integralText = findViewById(R.id.my_integral);

        integralRecyclerView = findViewById(R.id.my_integral_rv);
        integralRecyclerView.setLayoutManager(new LinearLayoutManager(MyQrcodeActivity.this));
    }

    @Override
    public void initData() {
        String uuid = getSharedPreferences("userinfo",MODE_PRIVATE).getString("uuid","");
        // The payload is a fixed prefix, the uuid and 1, joined by '#', so uuid abc gives
        // APPKPHT_2#abc#1. It is Base64-encoded before it is drawn, so a scanner reads the encoded
        // text.
        String qrcodeContent = "APPKPHT_2#"+uuid+"#1";
        qrcodeImage.setImageBitmap(QrCodeUtils.createQrCode(Base64Utils.encodeBase64(qrcodeContent), DensityUtil.dip2px(this,165.0F), DensityUtil.dip2px(this,165.0F),null,null));
        //联网获取数据数据
        String integralUrl = ApiUrls.baseUrl+ApiUrls.kjgGetIntegralLogUrl+ApiUrls.jsonSuffix;
        Map<String,String> map = new HashMap<>();
        map.put("uuid",uuid);
        // flag is sent as the string "0".
        map.put("flag","0");
        Http.post(integralUrl,map,new QrcodeInfoCallback(MyQrcodeActivity.this));
    }

    @Override
    public void initListener() {
        //监听界面顶部返回导航条的返回点击事件
        toolbar.setNavigationOnClickListener(new FinishQrcodeClickListener(this));
    }
}
