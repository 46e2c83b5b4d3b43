/*
 * Paged, pull-to-refresh list of museum exhibits; tapping an entry opens ExhibitActivity. Every
 * load posts a pageNo to the same page-item endpoint. The first load, the load-more and the
 * refresh each use a separate callback class, and each callback is given this activity so it can
 * reach the package-visible lists and adapter. pageNo holds the last page requested: refresh sets
 * it back to 1 and loadMore raises it first. MuseumDisplayRefreshListener is given this activity
 * and can call the package-level refresh and loadMore.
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
import com.pelratro.futurespace.adapter.museum.MuseumDisplayAdapter;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.bean.museum.DisplayInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuseumDisplayActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "MuseumDisplayActivity";
    PullToRefreshListView listView;
    MuseumDisplayAdapter adapter;
    private ImageView mBack;
    /**
     * onItemClick indexes mDisplayInfos, so this list must hold entries in the same order as the
     * rows shown.
     */
    List<DisplayInfo> mDisplayInfos = new ArrayList<>();
    List<DisplayInfo> displayList = new ArrayList<>();
    /**
     * Last page number requested. It starts at 1 to match initData's first request.
     */
    private int pageNo = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_museum_display);
        mBack = (ImageView) findViewById(R.id.museum_display_back);
        listView = (PullToRefreshListView) findViewById(R.id.display_pull);
        // BOTH allows refreshing from the header and loading more from the footer. Each end gets
        // its own labels through its proxy.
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
        list.setDividerHeight(0);
    }

    @Override
    public void initData() {
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetPageItemUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        // The first load asks for page 1 and leaves pageNo at its starting value of 1.
        params.put("pageNo", "1");

        Http.post(url, params, new MuseumDisplayCallback(this));
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new MuseumDisplayBackListener(this));
        listView.setOnRefreshListener(new MuseumDisplayRefreshListener(this));
    }

    final void loadMore() {
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetPageItemUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        // The counter goes up before the request: the first call sends 2, the next sends 3.
        // Nothing here lowers it again.
        params.put("pageNo", "" + (++pageNo));

        Http.post(url, params, new MuseumDisplayMoreCallback(this));
    }

    final void refresh() {
        String url = ApiUrls.baseUrl + ApiUrls.kjgGetPageItemUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        // Setting pageNo back to 1 here makes the following loadMore ask for page 2.
        pageNo = 1;
        params.put("pageNo", "1");

        Http.post(url, params, new DisplayInfoCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list counts its pull-to-refresh header as row 0, so the row position less the header
        // count indexes mDisplayInfos.
        position -= listView.getRefreshableView().getHeaderViewsCount();
        // The id extra's key is spelled exhibitisId. ExhibitActivity must read it under exactly
        // that key.
        Intent intent = new Intent(this, ExhibitActivity.class);
        intent.putExtra("exhibitTitle", mDisplayInfos.get(position).getTitle());
        intent.putExtra("exhibitisId", mDisplayInfos.get(position).getId());
        intent.putExtra("exhibitImg", mDisplayInfos.get(position).getImgs());
        intent.putExtra("exhibitArea", mDisplayInfos.get(position).getAreaName());
        startActivity(intent);
    }
}
