/*
 * Lists the activities the signed-in user has enrolled in and opens a detail page for a tapped
 * entry. initData posts the stored uuid to the my-activity endpoint, and an EnrollListCallback
 * handles the reply. onResume repeats the same request with an EnrollRefreshCallback once
 * mEnrollInfos holds data. onItemClick reads entries from mEnrollInfos by row position.
 */
package com.pelratro.futurespace.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.museum.EnrollDetailsActivity;
import com.pelratro.futurespace.adapter.museum.EnrollInfoAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.museum.ActivityInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 我的报名页面
public class MyEnrollActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private static final String TAG = "MyEnrollActivity";//用于打印日志时的tag
    private Toolbar toolbar;//顶部返回导航条
    /**
     * 定义列表视图及其适配器和数据存放的集合
     */
    ListView listView;
    EnrollInfoAdapter adapter;
    List<ActivityInfo> mEnrollInfos;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_enroll);
        toolbar = findViewById(R.id.toolbar);
        listView = findViewById(R.id.enroll_lv);
        listView.setDividerHeight(0);
    }

    @Override
    public void initData() {
        // If no uuid is stored, an empty string is sent.
        String uuid=getSharedPreferences("userinfo",MODE_PRIVATE).getString("uuid","");
        String url= ApiUrls.baseUrl+ApiUrls.kjgGetMyActivityUrl+ApiUrls.jsonSuffix;
        Map<String,String> map=new HashMap<>();
        map.put("uuid",uuid);
        Http.post(url,map,new EnrollListCallback(MyEnrollActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped until mEnrollInfos has been assigned, which leaves the first load
        // to initData.
        if(mEnrollInfos!=null){
            String uuid = getSharedPreferences("userinfo", MODE_PRIVATE).getString("uuid", "");
            String url = ApiUrls.baseUrl+ApiUrls.kjgGetMyActivityUrl+ApiUrls.jsonSuffix;
            Map<String, String> map = new HashMap<>();
            map.put("uuid", uuid);
            Http.post(url, map, new EnrollRefreshCallback(MyEnrollActivity.this));
        }
    }

    @Override
    public void initListener() {
        //顶部导航条的导航点击事件被FinishEnrollClickListener监听
        toolbar.setNavigationOnClickListener(new FinishEnrollClickListener(this));
    }

    //列表条目的点击事件被当前MyEnrollActivity监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mEnrollInfos directly, so the list must be in the same order as the
        // adapter's rows.
        Intent intent = new Intent(MyEnrollActivity.this, EnrollDetailsActivity.class);
        intent.putExtra("activityTitle",mEnrollInfos.get(position).getTitle());
        // Start and end dates are joined with a hyphen into one extra.
        intent.putExtra("activityStartEnd",mEnrollInfos.get(position).getStratDate()+"-"+mEnrollInfos.get(position).getEndDate());
        intent.putExtra("activityDate",mEnrollInfos.get(position).getUserApplyDate());
        // The QR payload joins a fixed prefix with id, userId, sequence and yzm, using '#' between
        // them. For example, id 12, userId 34, sequence 5 and yzm 678 give APPKPHT_1#12#34#5#678.
        intent.putExtra("activityQrCode","APPKPHT_1#"+mEnrollInfos.get(position).getId()+"#"+mEnrollInfos.get(position).getUserId()+"#"+mEnrollInfos.get(position).getSequence()+"#"+mEnrollInfos.get(position).getYzm());
        intent.putExtra("activityFlag",mEnrollInfos.get(position).getFlag());
        intent.putExtra("activityAddress",mEnrollInfos.get(position).getAdress());
        intent.putExtra("activitySequence",mEnrollInfos.get(position).getSequence());
        startActivity(intent);
    }
}
