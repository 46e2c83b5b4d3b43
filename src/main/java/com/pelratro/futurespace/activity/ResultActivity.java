/*
 * Shows search results for the keyword passed in the "searchStr" extra. initView binds the title,
 * the no-result view and the topic and content lists. initData puts the keyword in the title and
 * posts it, with the stored token and uuid, to the search URL; ResultSearchCallback receives the
 * activity and the keyword for the reply. initListener wires the back button and the item clicks
 * of both lists. setListViewHeight sizes a list to the total height of its rows.
 */
package com.pelratro.futurespace.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.ResultItemAdapter;
import com.pelratro.futurespace.adapter.ResultTopicAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.bean.ResultInfo;
import com.pelratro.futurespace.bean.SubjectInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果：专题和内容两个列表，关键词高亮。Opened with the extra "searchStr".
 */
public class ResultActivity extends BaseActivity {

    Gson gson = new Gson();
    ResultInfo resultInfo;
    List<ItemInfo> mItemInfos;
    List<SubjectInfo> mSubjectInfos;
    View noResultView;
    ResultTopicAdapter topicAdapter;
    ListView topicListView;
    ResultItemAdapter itemAdapter;
    ListView contentListView;
    private TextView titleView;
    private View backView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_result);
        backView = findViewById(R.id.result_back);
        titleView = (TextView) findViewById(R.id.result_title);
        noResultView = findViewById(R.id.result_none);
        topicListView = (ListView) findViewById(R.id.result_topic_lv);
        contentListView = (ListView) findViewById(R.id.result_content_lv);
    }

    @Override
    public void initData() {
        // Null when the extra is absent; it is still put into the map as the searchStr parameter.
        String keyword = getIntent().getStringExtra("searchStr");
        titleView.setText(keyword);
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        // A missing token or uuid is sent as an empty string.
        params.put("token", sp.getString("token", ""));
        params.put("uuid", sp.getString("uuid", ""));
        params.put("searchStr", keyword);
        Http.post(ApiUrls.baseUrl + ApiUrls.searchUrl + ApiUrls.jsonSuffix, params, new ResultSearchCallback(this, keyword));
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new ResultBackListener(this));
        contentListView.setOnItemClickListener(new ResultItemClickListener(this));
        topicListView.setOnItemClickListener(new ResultSubjectItemClickListener(this));
    }

    /**
     * 按所有子项的高度设置 ListView 的高度（两个列表在同一个滚动视图里）
     */
    void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Passing 0 for both specs means UNSPECIFIED, so each row reports its natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        // Adds one divider between each pair of rows: three rows of 100 px with a 2 px divider
        // give 300 + 2 × 2 = 304.
        int height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }
}
