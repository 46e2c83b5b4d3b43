/*
 * Shows one channel's videos in a pull-to-refresh list that loads page by page from the
 * channel-video endpoint. createView builds the list and labels both pull directions. initData
 * posts page 1 with the stored token, uuid and channelId, and initListener attaches refresh and
 * item-click helpers that receive this fragment. initList asks for page 1 again, while loadMore
 * raises pageNo and asks for the following page. Each request hands its response to a callback
 * object that also holds this fragment. channelId stays null, and is sent as null, unless
 * setChannelId runs before initData.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.LiveVideoAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveVideoChannelFragment extends BaseFragment {

    private static final String TAG = "VideoChannelFragment";


    PullToRefreshListView pullListView;
    private ListView listView;

    List<ItemInfo> mItemInfos = new ArrayList<>();
    LiveVideoAdapter adapter;
    /**
     * Set from outside through setChannelId and sent with every request, so it must be set before
     * the first request goes out.
     */
    private String channelId = null;

    List<ItemInfo> pageItems = new ArrayList<>();
    /**
     * Number of the last page requested; it starts at 1 to match the page initData fetches, and
     * loadMore raises it before each request.
     */
    int pageNo = 1;


    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_live_video_channel, null);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.video_channel_lv);
        // BOTH turns on pull-down and pull-up, which is why the header and footer loading layouts
        // are each labelled below.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = pullListView.getRefreshableView();
        listView.setDividerHeight(0);
        // The (true, false) proxy reaches only the header layout, and the (false, true) proxy
        // further down reaches only the footer, so the two label sets never overwrite each other.
        ILoadingLayout forwardProxy = pullListView.getLoadingLayoutProxy(true,false);//pull down
        forwardProxy.setPullLabel("下拉刷新...");
        forwardProxy.setRefreshingLabel("正在刷新...");
        forwardProxy.setReleaseLabel("释放刷新");
        ILoadingLayout backwardProxy = pullListView.getLoadingLayoutProxy(false,true);//pull up
        backwardProxy.setPullLabel("上拉加载...");
        backwardProxy.setRefreshingLabel("正在加载...");
        backwardProxy.setReleaseLabel("释放加载");
        return view;
    }

    @Override
    public void initData() {
        String url = ApiUrls.baseUrl + ApiUrls.getVideoByChannelIdUrl + ApiUrls.jsonSuffix;
        // When no user is stored, token and uuid fall back to empty strings and the request is
        // still sent.
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = preferences.getString("token", "");
        String uuid = preferences.getString("uuid", "");
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("uuid",uuid);
        map.put("channelId",channelId);
        // The first load always asks for page 1, which matches the starting value of pageNo.
        map.put("pageNo","1");
        Http.post(url, map, new ChannelListCallback(this));
    }

    @Override
    public void initListener() {
        pullListView.setOnRefreshListener(new LiveVideoChannelPullRefreshListener(this));

        pullListView.setOnItemClickListener(new ChannelItemClickListener(this));
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    final void initList(){
        //初始化listview的网络访问内容

        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        String token = preferences.getString("token","");
        String uuid = preferences.getString("uuid","");
        String url = ApiUrls.baseUrl + ApiUrls.getVideoByChannelIdUrl + ApiUrls.jsonSuffix;
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("uuid",uuid);
        map.put("channelId",channelId);
        map.put("pageNo","1");
        // This is the same request as initData, but its response goes to ChannelRefreshCallback
        // instead of ChannelListCallback; pageNo is not touched here.
        Http.post(url, map, new ChannelRefreshCallback(this));
    }

    //实现加载更多
        final void loadMore(){
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        String token = preferences.getString("token","");
        String uuid = preferences.getString("uuid","");
        String url = ApiUrls.baseUrl + ApiUrls.getVideoByChannelIdUrl + ApiUrls.jsonSuffix;
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        map.put("uuid",uuid);
        map.put("channelId",channelId);
        // Pre-increment: starting from 1, the first loadMore asks for page 2. The counter moves
        // before any response arrives.
        ++pageNo;
        Log.e(TAG, "loadData:jiazai " + pageNo);
        map.put("pageNo",pageNo+"");
        Http.post(url, map, new ChannelLoadMoreCallback(this));
    }
}
