/*
 * Paged, pull-to-refresh list of news items with back and share buttons; tapping an item opens
 * WebActivity. Loads post a pageNo to the news-list endpoint. The first load, the refresh and the
 * load-more each use their own callback class, and each callback is given this activity so it can
 * reach the package-visible lists and adapter. pageNo tracks the last page requested. The share
 * button goes to InfoShareClickListener, and the Umeng share result listener is kept as a field so
 * code holding this activity can reuse one instance.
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
import com.umeng.socialize.UMShareListener;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.adapter.museum.MuseumInfoAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuseumInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "MuseumInfoActivity";
    PullToRefreshListView listView;
    MuseumInfoAdapter adapter;
    private ImageView mBack;
    /**
     * onItemClick indexes mItemInfos, so this list must hold entries in the same order as the rows
     * shown.
     */
    List<ItemInfo> mItemInfos = new ArrayList<>();
    List<ItemInfo> infoList = new ArrayList<>();
    private ImageView shareView;
    private int pageNo = 1;
    /**
     * Built when the activity is constructed, so it already exists before any share is started.
     */
    UMShareListener shareListener = new InfoShareLogListener(this);

    @Override
    public void initView() {
        setContentView(R.layout.activity_museum_info);
        mBack = (ImageView) findViewById(R.id.museum_info_back);
        shareView = (ImageView) findViewById(R.id.museum_info_share);
        listView = (PullToRefreshListView) findViewById(R.id.museum_info_pull);
        // BOTH turns on both pull directions. The header and footer proxies carry separate labels.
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
        ListView list = listView.getRefreshableView();
        // A divider height of 0 removes the line between rows of the inner ListView.
        list.setDividerHeight(0);
    }

    @Override
    public void initData() {
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetNewsListUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");

        Http.post(url, params, new ItemInfoCallback(this));
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new InfoFinishListener(this));
        shareView.setOnClickListener(new InfoShareClickListener(this));
        listView.setOnRefreshListener(new InfoRefreshListener(this));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // WebActivity receives the tapped item's id, news type, ups count, content and picture as
        // extras under these keys.
        Intent intent = new Intent(this, WebActivity.class);
        // The list counts its pull-to-refresh header as row 0, so the row position less the header
        // count indexes mItemInfos.
        position -= listView.getRefreshableView().getHeaderViewsCount();
        intent.putExtra("id", mItemInfos.get(position).getId());
        intent.putExtra("newsType", mItemInfos.get(position).getNewsType());
        intent.putExtra("ups", mItemInfos.get(position).getUps());
        intent.putExtra("content", mItemInfos.get(position).getContent());
        intent.putExtra("pic", mItemInfos.get(position).getPic());
        startActivity(intent);
    }

    final void refresh() {
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetNewsListUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        // pageNo goes back to 1 before the request, so the next loadMore sends 2.
        pageNo = 1;
        params.put("pageNo", "1");

        Http.post(url, params, new ItemListCallback(this));
    }

    final void loadMore() {
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetNewsListUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        // Pre-increment: when pageNo is 1, this sends 2 and leaves the field at 2, whatever the
        // reply is.
        params.put("pageNo", "" + (++pageNo));

        Http.post(url, params, new MoreItemsCallback(this));
    }
}
