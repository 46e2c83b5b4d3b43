/*
 * Paged, pull-to-refresh list of museum activities; tapping an entry opens
 * ActivityDetailsActivity. Every load posts a pageNo to the same activity-list endpoint. The first
 * load, the refresh and the load-more each use their own callback class, and each callback is
 * given this activity so it can reach the package-visible lists and adapter. pageNo holds the last
 * page requested: refresh sets it back to 1 and loadMore raises it before sending.
 * MuseumActivityRefreshListener is given this activity and can call the package-level refresh and
 * loadMore.
 */
package com.pelratro.futurespace.activity.museum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.museum.MuseumActivityAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.museum.ActivityInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuseumActivityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "MuseumActivityActivity";
    PullToRefreshListView listView;
    MuseumActivityAdapter adapter;
    private ImageView mBack;
    /**
     * onItemClick indexes mActivityInfos, so this list must hold entries in the same order as the
     * rows shown, or taps open the wrong activity.
     */
    List<ActivityInfo> activityList = new ArrayList<>();
    List<ActivityInfo> mActivityInfos = new ArrayList<>();
    private ImageView shareView;
    /**
     * Last page number requested. It starts at 1 to match the page that initData asks for.
     */
    private int pageNo = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_museum_activity);
        mBack = (ImageView) findViewById(R.id.museum_activity_back);
        shareView = (ImageView) findViewById(R.id.museum_activity_share);
        listView = (PullToRefreshListView) findViewById(R.id.pull);
        // BOTH turns on pull-down from the header and pull-up from the footer. The two
        // loading-layout proxies below label each end separately.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout header = listView.getLoadingLayoutProxy(true, false);
        header.setPullLabel("下拉刷新...");
        header.setRefreshingLabel("正在刷新...");
        header.setReleaseLabel("释放刷新");
        ILoadingLayout footer = listView.getLoadingLayoutProxy(false, true);
        footer.setPullLabel("上拉加载...");
        footer.setRefreshingLabel("正在加载...");
        footer.setReleaseLabel("释放加载");
        listView.setOnItemClickListener(this);
        // Setting the divider height to 0 on the inner ListView removes the line between rows.
        ListView list = listView.getRefreshableView();
        list.setDividerHeight(0);
    }

    @Override
    public void initData() {
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetActivityListUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        // The first load always asks for page 1 and leaves pageNo alone, because pageNo already
        // starts at 1.
        params.put("pageNo", "1");

        Http.post(url, params, new MuseumActivityCallback(this));
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new MuseumActivityBackListener(this));
        shareView.setOnClickListener(new MuseumActivityEmptyClickListener(this));
        listView.setOnRefreshListener(new MuseumActivityRefreshListener(this));
    }

    final void loadMore() {
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetActivityListUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        // Pre-increment raises the field before the request. After the first page, calls ask for
        // pages 2, 3 and so on, and the counter stays raised whatever the reply.
        params.put("pageNo", "" + (++pageNo));

        Http.post(url, params, new MuseumActivityNoopCallback(this));
    }

    final void refresh() {
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetActivityListUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        // pageNo is reset before sending, so the next loadMore asks for page 2 again instead of
        // going on from the old count.
        pageNo = 1;
        params.put("pageNo", "1");

        Http.post(url, params, new MuseumActivityRefreshCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The list counts its pull-to-refresh header as row 0, so the row position less the header
        // count indexes mActivityInfos.
        position -= listView.getRefreshableView().getHeaderViewsCount();
        String applyFlag = mActivityInfos.get(position).getApplyFlag();
        Intent intent = new Intent(this, ActivityDetailsActivity.class);
        intent.putExtra("activityId", mActivityInfos.get(position).getId());
        intent.putExtra("activityTitle", mActivityInfos.get(position).getTitle());
        intent.putExtra("activityStatus", mActivityInfos.get(position).getStatus());
        intent.putExtra("activityStart", mActivityInfos.get(position).getStartDateAll());
        intent.putExtra("activityEnd", mActivityInfos.get(position).getEndDateAll());
        intent.putExtra("activityImg", mActivityInfos.get(position).getImgs());
        startActivity(intent);
    }
}
