/*
 * Shows a channel with a banner above a tab strip and a pager, inside an AppBarLayout. initData
 * posts two requests with the stored token and uuid and this fragment's channelId, one to the
 * slide-image endpoint and one to the contents endpoint. Each reply is handled by a separate
 * callback class that receives this fragment. A banner tap opens WebActivity with the id and path
 * of the bannerInfos entry at the tapped position.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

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
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwoLevelChannelFragment extends BaseFragment implements OnBannerListener {
    private static final String TAG = "TwoLevelChannelFragment";
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    Banner banner;
    Gson gson;
    RocketFragmentAdapter adapter;
    private AppBarLayout appBarLayout;
    /**
     * Sent in both requests of initData, so it has to be set through setChannelId before that
     * runs.
     */
    private String channelId = null;
    List<BannerInfo> bannerInfos = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    List<String> cachedTitles = new ArrayList<>();
    List<ChannelFragment> mFragments = new ArrayList<ChannelFragment>();
    List<RocketInfo> mRocketInfos = new ArrayList<RocketInfo>();
    @Override
    public View createView() {
        View view = View.inflate(getActivity(),R.layout.fragment_channel_two_level,null);
        banner = (Banner) view.findViewById(R.id.two_banner);
        tabLayout = (SlidingTabLayout)view.findViewById(R.id.two_tab);
        viewPager = (ViewPager)view.findViewById(R.id.two_vp);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        // Two offset listeners end up attached: this one when the view is created and
        // ChannelOffsetListener in initListener.
        appBarLayout.addOnOffsetChangedListener(new NoOpOffsetListener(this));
        return view;
    }

    @Override
    public void initData() {
        // Unlike TwoTabFragment, there is no network check or cache fallback here, and both
        // requests are sent every time without a page number.
        SharedPreferences sp = getActivity().getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        String token = sp.getString("token","");
        String uuid = sp.getString("uuid","");
        String url1 = ApiUrls.baseUrl+ApiUrls.getSlideImgUrl+ApiUrls.jsonSuffix;

        Map<String,String> banner = new HashMap<>();//含有channelId字段
        banner.put("token",token);
        banner.put("uuid",uuid);
        banner.put("channelId",channelId);
        Http.post(url1,banner,new TwoLevelChannelBannerCallback(this));

        String url2 = ApiUrls.baseUrl+ApiUrls.getContentsUrl+ApiUrls.jsonSuffix;
        Map<String,String> rocket = new HashMap<>();
        rocket.put("token",token);
        rocket.put("uuid",uuid);
        rocket.put("channelId",channelId);
        Http.post(url2,rocket,new ChannelRocketCallback(this));
    }
    @Override
    public void initListener() {
        appBarLayout.addOnOffsetChangedListener(new ChannelOffsetListener(this));
    }

    /**
     * True when the last adapter item is visible and its bottom edge fits within the list's
     * height. getChildAt takes an index among the visible children, hence the last visible
     * position minus the first. For example, positions 7 to 10 visible in an 11-item list give
     * child 3.
     */
    public boolean isListAtBottom(ListView listView){
        if(listView.getLastVisiblePosition()==listView.getCount()-1&&
                listView.getHeight()>=listView.getChildAt(listView.getLastVisiblePosition()-listView.getFirstVisiblePosition()).getBottom()){
            return true;
        }
        return false;
    }
    public void setChannelId(String channelId){
        this.channelId = channelId;
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("id",bannerInfos.get(position).getId());
        intent.putExtra("sharePath",bannerInfos.get(position).getPath());
        startActivity(intent);
    }
}
