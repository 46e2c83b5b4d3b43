/*
 * Builds the live screen from two POST requests, one for the live rooms and one for the past
 * lives, each carrying the token and uuid from the "userinfo" preferences. createView finds every
 * view the other methods use, so it has to run before initListener and the load methods.
 * loadCachedLiveData and loadCachedPastVideos turn a response string into a list and attach an
 * adapter. The callbacks and listeners are built with this fragment and can reach its
 * package-private fields.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.LiveAdapter;
import com.pelratro.futurespace.adapter.PastVideoAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.HistoryVideoInfo;
import com.pelratro.futurespace.bean.LiveInfo;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播页: the live rooms and, below them, the past (recorded) lives. Both lists are cached and
 * replayed from the cache when the network fails; pulling down reloads both.
 */
public class LiveLiveFragment extends BaseFragment {

    /**
     * Obtained in createView but not read by the methods here; kept package-private so the classes
     * holding this fragment can reach it.
     */
    DataCache cache;
    View emptyView;
    View errorView;
    View pastTitleView;
    private View pushView;
    private View retryView;

    List<LiveInfo> mLiveInfos = new ArrayList<>();
    LiveAdapter liveAdapter;
    RecyclerView liveRecyclerView;

    List<HistoryVideoInfo> pastVideos = new ArrayList<>();
    PastVideoAdapter pastAdapter;
    RecyclerView pastRecyclerView;

    PullToRefreshScrollView pullToRefresh;

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_live_live, null);
        cache = DataCache.get(getActivity());
        pullToRefresh = (PullToRefreshScrollView) view.findViewById(R.id.live_pull_scroll);
        // Only a pull down from the top triggers a refresh; there is no pull-up loading.
        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        liveRecyclerView = (RecyclerView) view.findViewById(R.id.live_rv);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, each list leaves the scrolling to the enclosing
        // pull-to-refresh scroll view.
        liveRecyclerView.setNestedScrollingEnabled(false);
        pastRecyclerView = (RecyclerView) view.findViewById(R.id.past_rv);
        pastRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pastRecyclerView.setNestedScrollingEnabled(false);
        // Made visible only when loadCachedPastVideos gets a non-empty list; nothing in this class
        // hides it again.
        pastTitleView = view.findViewById(R.id.past_title);
        // one "no network" view serves as both: failures show it, retry hides it
        emptyView = view.findViewById(R.id.live_error);
        errorView = emptyView;
        retryView = view.findViewById(R.id.live_retry);
        pushView = view.findViewById(R.id.live_push);
        return view;
    }

    /**
     * 直播列表
     */
    @Override
    public void initData() {
        // refreshLiveData sends the same request to LiveRefreshCallback, so a first load and a
        // refresh are handled by separate callbacks.
        Http.post(ApiUrls.baseUrl + ApiUrls.getLiveListUrl + ApiUrls.jsonSuffix, userParams(), new LiveCallback(this));
    }

    /**
     * 往期视频列表
     */
    void initLiveList() {
        // Requests getHistoryListUrl, the past lives, not getLiveListUrl; loadData is its only
        // caller here.
        Http.post(ApiUrls.baseUrl + ApiUrls.getHistoryListUrl + ApiUrls.jsonSuffix, userParams(), new PastVideoListCallback(this));
    }

    void refreshLiveData() {
        Http.post(ApiUrls.baseUrl + ApiUrls.getLiveListUrl + ApiUrls.jsonSuffix, userParams(), new LiveRefreshCallback(this));
    }

    void refreshPastVideos() {
        Http.post(ApiUrls.baseUrl + ApiUrls.getHistoryListUrl + ApiUrls.jsonSuffix, userParams(), new PastVideoCallback(this));
    }

    @Override
    public void loadData() {
        // Only the past list is fetched here; the live list comes from initData.
        initLiveList();
    }

    @Override
    public void initListener() {
        pullToRefresh.setOnRefreshListener(new LiveRefreshListener(this));
        retryView.setOnClickListener(new LiveLiveRetryClick(this));
        pushView.setOnClickListener(new PushClickListener(this));
    }

    private Map<String, String> userParams() {
        // Read on every request, so a token saved after login is sent by the next call without
        // rebuilding the screen.
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        // A missing token or uuid is sent as an empty string, not left out.
        map.put("token", preferences.getString("token", ""));
        map.put("uuid", preferences.getString("uuid", ""));
        return map;
    }

    /**
     * 加载缓存的直播列表
     */
    void loadCachedLiveData(String result) {
        try {
            // A body that is not JSON or has no data field throws JSONException, which is printed
            // and leaves the list and adapter as they were.
            String data = new JSONObject(result).getString("data");
            // mLiveInfos takes Gson's result even when it is empty or null; only a non-empty list
            // replaces the adapter, otherwise the previous adapter stays on screen.
            mLiveInfos = new Gson().fromJson(data, new LiveListToken(this).getType());
            if (mLiveInfos != null && mLiveInfos.size() != 0) {
                liveAdapter = new LiveAdapter(getActivity(), mLiveInfos);
                liveAdapter.setListener(new LiveFragmentItemListener(this));
                liveRecyclerView.setAdapter(liveAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载缓存的往期视频
     */
    void loadCachedPastVideos(String result) {
        try {
            String data = new JSONObject(result).getString("data");
            // Same steps as the live list, with the past-video type token, adapter and item
            // listener.
            pastVideos = new Gson().fromJson(data, new LiveHistoryListToken(this).getType());
            if (pastVideos != null && pastVideos.size() != 0) {
                pastTitleView.setVisibility(View.VISIBLE);
                pastAdapter = new PastVideoAdapter(getActivity(), pastVideos);
                pastAdapter.setListener(new HistoryItemListener(this));
                pastRecyclerView.setAdapter(pastAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
