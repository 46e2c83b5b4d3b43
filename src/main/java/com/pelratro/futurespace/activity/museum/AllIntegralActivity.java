/*
 * Shows the user's points records. initData posts the saved uuid with flag "0" to the integral-log
 * endpoint, and IntegralCallback handles the reply. The callback receives this activity and can
 * fill its package-visible list and adapter fields. The RecyclerView already has a vertical layout
 * manager from initView, so the callback only needs to attach an adapter.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.museum.IntegralAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.museum.IntegralInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部积分记录
 */
public class AllIntegralActivity extends BaseActivity {

    private static final String TAG = "AllIntegralActivity";

    private Toolbar toolbar;

    RecyclerView recyclerView;
    IntegralAdapter adapter;
    List<IntegralInfo> mIntegralInfos;

    @Override
    public void initView() {
        setContentView(R.layout.activity_all_ingegral);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.all_integral_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData() {
        SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        // An empty uuid is still sent when none has been saved.
        String uuid = sp.getString("uuid", "");

        String url = ApiUrls.baseUrl + ApiUrls.kjgGetIntegralLogUrl + ApiUrls.jsonSuffix;
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        // This request always sends flag as the string "0".
        map.put("flag", "0");
        Http.post(url, map, new IntegralCallback(this));
    }

    @Override
    public void initListener() {
        // The toolbar's navigation icon, not a separate view, is the back control here.
        toolbar.setNavigationOnClickListener(new AllIntegralBackListener(this));
    }
}
