/*
 * Lists the videos of every channel in a pull-to-refresh list fed by one paged endpoint. The first
 * load, a pull-down refresh and a pull-up all post the same parameters and differ only in the page
 * number and in which callback handles the reply. loadMoreData advances pageIndex before posting,
 * and the refresh callback sets it back to 1. The lists, adapter and page index are package fields
 * so those callback classes can read and replace them.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.LiveVideoAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All videos of every channel in one pull-to-refresh list: pull down reloads page 1, pull up loads
 * the next page. The last answer is cached.
 */
public class AllVideoFragment extends BaseFragment {

    DataCache cache;
    /**
     * The list the adapter shows. A refresh replaces it, and cachedItems then receives a copy of
     * its entries.
     */
    List<ItemInfo> mItemInfos = new ArrayList<>();
    List<ItemInfo> cachedItems = new ArrayList<>();
    LiveVideoAdapter adapter;
    /*the same list under both names its callbacks use*/
    PullToRefreshListView videoListView;
    PullToRefreshListView pullRefreshListView;
    /**
     * The page last requested. It starts at 1 because initData and refreshData always ask for page
     * 1.
     */
    int pageIndex = 1;

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_all_video, null);
        cache = DataCache.get(getActivity());
        videoListView = (PullToRefreshListView) view.findViewById(R.id.all_video_lv);
        pullRefreshListView = videoListView;
        // Enables both pull directions; the refresh listener set in initListener receives both.
        videoListView.setMode(PullToRefreshBase.Mode.BOTH);
        videoListView.getRefreshableView().setDividerHeight(0);
        return view;
    }

    @Override
    public void initData() {
        Http.post(ApiUrls.baseUrl + ApiUrls.getVideoByChannelIdUrl + ApiUrls.jsonSuffix, pageParams(1), new AllVideoDataCallback(this));
    }

    @Override
    public void initListener() {
        videoListView.setOnRefreshListener(new AllVideoRefreshListener(this));
        videoListView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    @Override
    public void refreshData() {
        Http.post(ApiUrls.baseUrl + ApiUrls.getVideoByChannelIdUrl + ApiUrls.jsonSuffix, pageParams(1), new AllVideoRefreshCallback(this));
    }

    void loadMoreData() {
        // Incremented before the request, so the page number moves on even if this request fails.
        // For example, from 1 the first pull-up asks for pageNo 2.
        pageIndex++;
        Http.post(ApiUrls.baseUrl + ApiUrls.getVideoByChannelIdUrl + ApiUrls.jsonSuffix, pageParams(pageIndex), new AllVideoMoreCallback(this));
    }

    /*no channel id: the videos of all channels*/
    private Map<String, String> pageParams(int page) {
        // token and uuid fall back to empty strings when they are absent from the userinfo
        // preferences.
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        map.put("token", preferences.getString("token", ""));
        map.put("uuid", preferences.getString("uuid", ""));
        map.put("channelId", "");
        map.put("pageNo", String.valueOf(page));
        return map;
    }
}
