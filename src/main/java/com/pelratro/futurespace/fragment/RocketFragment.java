/*
 * Builds a page from the rocket_banner, sliding_tab and rocket_vp views and, in loadData, reads
 * token and uuid from the "userinfo" preferences and posts two requests: the banner list, then the
 * rocket list. Each request map also carries channelId, and each reply goes to a callback object
 * that is given this fragment. Call setChannelId before loadData, or the channelId entry in both
 * maps is null. A banner click looks up bannerInfos by the clicked position and opens WebActivity
 * with that entry's id and path.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.adapter.RocketFragmentAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.BannerInfo;
import com.pelratro.futurespace.bean.RocketInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Channel page: a banner above a SlidingTabLayout and a ViewPager of ChannelFragment pages. Banner
 * clicks arrive through OnBannerClick.
 */
public class RocketFragment extends BaseFragment implements com.youth.banner.listener.OnBannerListener {

    private static final String TAG = "RocketFragment";
    Banner banner;
    SlidingTabLayout slidingTabLayout;
    ViewPager rocketPager;
    List<ChannelFragment> mFragments = new ArrayList<>();
    /**
     * Stays null until setChannelId is called; it is copied into every request map built below, so
     * a later change only affects requests sent after it.
     */
    String channelId = null;
    List<RocketInfo> mRocketInfos = new ArrayList<>();
    List<BannerInfo> bannerInfos = new ArrayList<>();
    private String text;
    List<String> channelTitles = new ArrayList<>();
    private List<String> bannerUrls;
    List<String> bannerTitles = new ArrayList<>();
    RocketFragmentAdapter adapter;
    Gson gson;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    @Override
    public View initView() {
        // Inflated with no parent; the returned view is handed back to BaseFragment through
        // initView, and the three views are looked up in it right away.
        View view = View.inflate(getContext(), R.layout.fragment_rocket, null);
        banner = view.findViewById(R.id.rocket_banner);
        slidingTabLayout = view.findViewById(R.id.sliding_tab);
        rocketPager = view.findViewById(R.id.rocket_vp);

        return view;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // A user who is not logged in gets empty strings for token and uuid, and the requests are
        // still sent with those empty values.
        SharedPreferences userinfo = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = userinfo.getString("token", "");
        String uuid = userinfo.getString("uuid", "");
        String url = ApiUrls.baseUrl + ApiUrls.bannerUrl + ApiUrls.jsonSuffix;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("uuid", uuid);
        param.put("channelId", channelId);
        // The rocket list request is sent as soon as this call returns, so the two replies may
        // arrive in either order.
        Http.post(url, param, new RocketBannerCallback(RocketFragment.this));
        loadRockets();
    }

    private void loadRockets() {
        String url = ApiUrls.baseUrl + ApiUrls.rocketListUrl + ApiUrls.jsonSuffix;
        Log.e(TAG, "initList: " + url );
        SharedPreferences userinfo = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = userinfo.getString("token", "");
        String uuid = userinfo.getString("uuid", "");
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        headers.put("uuid", uuid);
        // Despite the map's name, it fills the same argument of Http.post that param fills in the
        // banner request.
        headers.put("channelId", channelId);


        Http.post(url, headers, new RocketChannelsCallback(RocketFragment.this));

    }


    /**
     * Builds the same banner request as loadData, with the same URL and keys, but hands the reply
     * to ChannelBannerCallback instead of RocketBannerCallback.
     */
    private void loadBanners() {
        SharedPreferences userinfo = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = userinfo.getString("token", "");
        String uuid = userinfo.getString("uuid", "");
        String url = ApiUrls.baseUrl + ApiUrls.bannerUrl + ApiUrls.jsonSuffix;
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("uuid", uuid);
        param.put("channelId", channelId);
        Http.post(url, param, new ChannelBannerCallback(RocketFragment.this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // position is used as a direct index into bannerInfos, so that list needs an entry at that
        // index when the banner is clicked, or get throws IndexOutOfBoundsException.
        intent.putExtra("id", bannerInfos.get(position).getId());
        intent.putExtra("sharePath", bannerInfos.get(position).getPath());
        startActivity(intent);
    }

}
