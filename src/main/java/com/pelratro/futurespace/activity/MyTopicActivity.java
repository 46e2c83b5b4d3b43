/*
 * Lists the talks the user follows. initData reads token and uuid from the userinfo preferences
 * and posts both to the my-topic endpoint only when token is non-empty; a TopicListCallback
 * handles the reply. The list, adapter, empty-state text and data list are package-private fields
 * that the callback and the item-click listener in this package can reach.
 */
package com.pelratro.futurespace.activity;

import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.SubjectAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.SubjectInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我关注的讲过的开讲啦页面
 */
public class MyTopicActivity extends BaseActivity {

    private static final String TAG = "MyTopicActivity";//用于打印日志时的参数
    //顶部的导航条
    private Toolbar toolbar;
    //开讲啦的列表视图及其适配器
    ListView listView;
    SubjectAdapter adapter;
    //空视图
    TextView emptyText;
    List<SubjectInfo> mSubjectInfos;
    @Override
    public void initView() {
        setContentView(R.layout.activity_mytopic);
        toolbar=findViewById(R.id.toolbar);

        //初始化开讲啦的列表视图
        listView = findViewById(R.id.myTopicLv);
        listView.setDividerHeight(0);
        //初始化空视图
        emptyText = findViewById(R.id.no_attention);
    }

    @Override
    public void initData() {
        //获取共享数据中的身份凭证
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        String token=sharedPreferences.getString("token","");
        String uuid = sharedPreferences.getString("uuid","");
        //如果token不为空则去服务器请求数据
        if (!TextUtils.isEmpty(token)) {
            // Without a token no request is made, so the list keeps what it had, which is nothing
            // at start.
            String url = ApiUrls.baseUrl+ApiUrls.getMyTopicUrl+ApiUrls.jsonSuffix;
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("uuid",uuid);
            Http.post(url, map, new TopicListCallback(MyTopicActivity.this));
        }
    }

    @Override
    public void initListener() {
        //顶部导航条的导航的点击事件执行FinishTopicClickListener
        toolbar.setNavigationOnClickListener(new FinishTopicClickListener(MyTopicActivity.this));

        //列表视图条目的点击事件
        listView.setOnItemClickListener(new TopicItemClickListener(MyTopicActivity.this));
    }
}
