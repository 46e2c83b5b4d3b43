/*
 * Shows the user's points log. initData reads the saved uuid from the userinfo preferences and
 * posts it with flag 0 to the integral log endpoint. IntegralResponseCallback is given this
 * activity and can reach the package-visible list, adapter and total view. The toolbar's back
 * arrow goes to IntegralBackListener and the more link goes to IntegralOpenListener.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.museum.IntegralAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.museum.IntegralInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends BaseActivity {

    private static final String TAG = "IntegralActivity";
    private Toolbar toolbar;
    TextView totalIntegralView;
    private TextView moreIntegralView;
    List<IntegralInfo> mIntegralInfos;
    RecyclerView recyclerView;
    IntegralAdapter adapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_integral);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        totalIntegralView = (TextView) findViewById(R.id.total_integral_tv);
        moreIntegralView = (TextView) findViewById(R.id.more_integral_tv);
        recyclerView = (RecyclerView) findViewById(R.id.integral_rv);
        // Vertical and not reversed, so entries appear top to bottom in the order the adapter
        // holds them.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        // A missing uuid becomes an empty string and is still sent, so a user with nothing saved
        // produces a request with an empty uuid rather than no request.
        String uuid = sharedPreferences.getString("uuid", "");
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetIntegralLogUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("flag", "0");
        Http.post(url, params, new IntegralResponseCallback(this));
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new IntegralBackListener(this));
        moreIntegralView.setOnClickListener(new IntegralOpenListener(this));
    }
}
