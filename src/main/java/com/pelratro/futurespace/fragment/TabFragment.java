/*
 * Shows one channel's content items in a vertical RecyclerView; the owner sets channelId before
 * the data loads. Online, initData posts page 1 for that channel. Offline, it renders the reply
 * cached under "cache_channel_data_" followed by the channel id. Replies go to separate callback
 * classes that receive this fragment. refreshData and loadMoreData resend the request with page 1
 * or with the next pageNo. The scroll listener, isBottom, setBottom, nudgeScroll and
 * BottomListener together carry the state of whether the list has reached its end.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.TabChannelAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment extends BaseFragment {
    RecyclerView recyclerView;
    TabChannelAdapter channelAdapter;
    //父布局传递过来
    String channelId = null;
    List<ItemInfo> mItemInfos = new ArrayList<ItemInfo>();
    /**
     * A separate copy of the rows last parsed from the cache, kept because mItemInfos is replaced
     * by the list Gson returns.
     */
    List<ItemInfo> cachedItems = new ArrayList<ItemInfo>();
    /**
     * Last page requested; loadMoreData increments it before each request.
     */
    int pageNo = 1;
    private static final String TAG = "TabFragment";
    /**
     * Whether the list sits at its end; written through setBottom and read through isAtBottom.
     */
    boolean isBottom = false;

    DataCache dataCache;

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_tab, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.tab_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dataCache = DataCache.getInstance(getActivity());
        return view;
    }
    @Override
    public void initData() {
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String token = sp.getString("token","");
            String uuid = sp.getString("uuid","");
            // With no channel id no request is sent. The offline branch has no such guard, and a
            // null id there produces the key "cache_channel_data_null".
            if(channelId!=null){
                String url = ApiUrls.baseUrl+ApiUrls.getContentsUrl+ApiUrls.jsonSuffix;
                Map<String,String> channel = new HashMap<>();
                Log.e(TAG, "initList:channelInfo-> "+channelId);
                channel.put("token",token);
                channel.put("uuid",uuid);
                channel.put("channelId",channelId);
                channel.put("pageNo","1");
                Http.post(url,channel,new TabChannelCallback(this));
            }
        }else{
            if(!TextUtils.isEmpty(dataCache.getAsString("cache_channel_data_"+channelId))){
                parseCachedItems(dataCache.getAsString("cache_channel_data_"+channelId));
            }
        }

    }

    /**
     * Unlike the subject list, this checks isNull("data"), so a JSON null leaves both lists empty.
     * A new adapter is built and attached in every case, including an empty list or a parse that
     * throws before clear(), which leaves the old rows in place.
     */
    private void parseCachedItems(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String data = jsonObject.getString("data");
            mItemInfos.clear();
            cachedItems.clear();
            if (!jsonObject.isNull("data")) {
                mItemInfos = new Gson().fromJson(data,new TabItemTypeToken(this).getType());
                cachedItems.addAll(mItemInfos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        channelAdapter = new TabChannelAdapter(getActivity(),mItemInfos);
        // Item clicks go to a helper class that is given this fragment.
        channelAdapter.setItemClickListener(new TabItemClickListener(this));

        recyclerView.setAdapter(channelAdapter);
    }
    @Override
    public void initListener() {
        // Scrolling is observed by a helper class that receives this fragment.
        recyclerView.addOnScrollListener(new TabScrollListener(this));
    }

    /**
     * Must be called before initData runs; otherwise the online path sends nothing.
     */
    public void setChannelId(String channelId){
        this.channelId = channelId;
    }
    public boolean isAtBottom() {
        Log.e(TAG, "getIsBottom: "+isBottom);
        return this.isBottom;
    }

    public void setBottom(boolean bottom){
        isBottom = bottom;
    }

    /**
     * Animates a 5-pixel scroll toward the top, which the scroll listener receives like any other
     * movement.
     */
    public void nudgeScroll(){
        recyclerView.smoothScrollBy(0, -5);
    }

    /**
     * Always requests page 1; TabChannelRefreshCallback resets pageNo once the reply parses.
     */
    public void refreshData(){
        // The same body as initData's online path, but without the network check or the
        // null-channel guard.
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = sp.getString("token","");
        String uuid = sp.getString("uuid","");
        String url = ApiUrls.baseUrl+ApiUrls.getContentsUrl+ApiUrls.jsonSuffix;
        Map<String,String> channel = new HashMap<>();
        Log.e(TAG, "initList:channelInfo-> "+channelId);
        channel.put("token",token);
        channel.put("uuid",uuid);
        channel.put("channelId",channelId);
        channel.put("pageNo","1");
        Http.post(url,channel,new TabChannelRefreshCallback(this));
    }
    /**
     * pageNo is advanced before posting and is not rolled back in this method, so the first call
     * sends "2".
     */
    public void loadMoreData(){
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = sp.getString("token","");
        String uuid = sp.getString("uuid","");
        String url = ApiUrls.baseUrl+ApiUrls.getContentsUrl+ApiUrls.jsonSuffix;
        Map channel = new HashMap<>();
        Log.e(TAG, "initList:channelInfo-> "+channelId);
        channel.put("token",token);
        channel.put("uuid",uuid);
        channel.put("channelId",channelId);
        pageNo++;
        channel.put("pageNo",pageNo+"");
        Http.post(url,channel,new TabChannelLoadMoreCallback(this));
    }


    /**
     * Reports reaching or leaving the end of the list; TwoTabFragment registers one of these on
     * each tab it creates.
     */
    public interface BottomListener{
        //通知是否到达底部
        void onBottomChanged(boolean isBottom);
    }
    BottomListener bottomListener;
    public void setBottomListener(BottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }
}
