/*
 * Builds a channel screen with an image banner above two tab strips that share one pager, whose
 * pages are TabFragment instances, one per sub-channel. Online, initData posts the banner and
 * sub-channel requests. Offline, it rebuilds both from replies cached under keys ending in
 * channelId. parseBanners fills the image and title lists in parallel and starts the carousel.
 * parseChannelTabs creates the tab fragments, attaches a state listener to each, and either
 * creates the adapter and binds both strips or updates the existing adapter. A banner tap opens
 * WebActivity with the tapped entry's id and path.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.adapter.TabFragmentAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.BannerInfo;
import com.pelratro.futurespace.bean.RocketInfo;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.model.BannerLoader;
import com.pelratro.futurespace.util.NetworkUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoTabFragment extends BaseFragment implements OnBannerListener{
    private static final String TAG = "TwoTabFragment";
    List<TabFragment> mFragments = new ArrayList<>();
    List<BannerInfo> bannerInfos = new ArrayList<>();
    /**
     * Kept parallel to bannerInfos: index i in each of these lists belongs to the same banner.
     */
    List<String> bannerImages = new ArrayList<String>();
    List<String> bannerTitles = new ArrayList<>();
    String channelId = null;
    PullToRefreshScrollView scrollView;
    AppBarLayout appBarLayout;

    /**
     * A second strip bound to the same pager as tabLayout, so both always show the same selected
     * page.
     */
    SlidingTabLayout showTabLayout;

    ViewPager viewPager;

    SlidingTabLayout tabLayout;

    Banner banner;

    Gson gson;
    //子分类
    List<RocketInfo> mRocketInfos = new ArrayList<RocketInfo>();

    TabFragmentAdapter tabAdapter;
    DataCache dataCache;

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fargment_two_tab,null);
        scrollView = (PullToRefreshScrollView)view.findViewById(R.id.pull);

        // BOTH allows a pull at either end of the scroll view, and the single refresh listener
        // from initListener receives both.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        // Header and footer get separate label sets through the (true, false) and (false, true)
        // proxies.
        ILoadingLayout startLabels = scrollView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("释放刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = scrollView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("释放加载");// 上拉达到一定距离时，显示的提示
        banner = (Banner)view.findViewById(R.id.banner);
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        tabLayout = (SlidingTabLayout)view.findViewById(R.id.two_tab);
        showTabLayout = (SlidingTabLayout) view.findViewById(R.id.two_tab_show);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);

        appBarLayout.addOnOffsetChangedListener(new TwoTabOffsetListener(this));
        viewPager.addOnPageChangeListener(new TwoTabPageListener(this));
        // Must be ready before initData, whose offline path reads both cache entries from it.
        dataCache = DataCache.getInstance(getActivity());
        return view;
    }
    @Override
    public void initData() {
        // The online requests carry no page number. Offline, the banner and the tabs are restored
        // independently, so one can appear without the other.
        if(NetworkUtils.isNetworkAvailable(getActivity())){

            SharedPreferences sp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String token = sp.getString("token","");
            String uuid = sp.getString("uuid","");
            String url1 = ApiUrls.baseUrl+ApiUrls.getSlideImgUrl+ApiUrls.jsonSuffix;
            Map<String,String> banner = new HashMap<>();//含有channelId字段
            banner.put("token",token);
            banner.put("uuid",uuid);
            banner.put("channelId",channelId);
            Http.post(url1,banner,new TwoTabBannerCallback(this));
            String url2 = ApiUrls.baseUrl+ApiUrls.getContentsUrl+ApiUrls.jsonSuffix;
            Map<String,String> rocket = new HashMap<>();
            rocket.put("token",token);
            rocket.put("uuid",uuid);
            rocket.put("channelId",channelId);
            Http.post(url2,rocket,new TwoTabRocketCallback(this));
        }else{
            //banner
            if(!TextUtils.isEmpty(dataCache.getAsString("cache_channel_banner_"+channelId))){
                parseBanners(dataCache.getAsString("cache_channel_banner_"+channelId));
            }
            //frame
            if(!TextUtils.isEmpty(dataCache.getAsString("cache_channel_data_"+channelId))){
                parseChannelTabs(dataCache.getAsString("cache_channel_data_"+channelId));
            }
        }

    }

    /**
     * Expects a JSON object with a "data" array. A reply without "data" throws before anything is
     * cleared, so the previous banner lists stay unchanged.
     */
    private void parseBanners(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String data = jsonObject.getString("data");
            //清空旧数据
            bannerInfos.clear();
            bannerImages.clear();bannerTitles.clear();
            // Replaces bannerInfos with the list Gson returns; OnBannerClick indexes into this new
            // list.
            bannerInfos = new Gson().fromJson(data,new TwoTabBannerToken(this).getType());
            // Images and titles are added in the same order, so banner position i matches
            // bannerInfos.get(i).
            for(BannerInfo info:bannerInfos){
                bannerImages.add(info.getImg());
                bannerTitles.add(info.getTitile());
            }
            //设置banner样式
            banner.setBannerStyle(5);
            //设置图片加载器
            banner.setImageLoader(new BannerLoader());
            banner.setImages(bannerImages);
            //设置轮播要显示的标题
            banner.setBannerTitles(bannerTitles);
            banner.setBannerAnimation(Transformer.enf);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置是否为自动轮播
            banner.isAutoPlay(true);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(7).setOnBannerListener(this).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the sub-channel list nested as {"child": {"data": [...]}}. Both lists are cleared
     * first, so a parse failure leaves zero tabs, and an existing adapter is then given the empty
     * lists.
     */
    private void parseChannelTabs(String s) {
        mRocketInfos.clear();
        mFragments.clear();
        gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(s);
            String data = jsonObject.getString("child");
            String frameData = new JSONObject(data).getString("data");
            mRocketInfos = gson.fromJson(frameData,new TwoTabRocketToken(this).getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //配置好tab布局
        for(int i=0;i<mRocketInfos.size();i++){
            TabFragment channelFragment = new TabFragment();
            channelFragment.setChannelId(mRocketInfos.get(i).getId());
            channelFragment.setBottomListener(new TwoTabStateListener(this));
            mFragments.add(channelFragment);
        }
        // The first call creates the adapter and binds the pager and both strips. Later calls only
        // swap the adapter's lists and notify it.
        if(tabAdapter==null){
            tabAdapter = new TabFragmentAdapter(getChildFragmentManager());
            tabAdapter.setFragments(mFragments);
            tabAdapter.setRocketInfos(mRocketInfos);
            viewPager.setAdapter(tabAdapter);
            tabLayout.setViewPager(viewPager);
            // Bolds the first tab's title in both strips when at least one tab exists.
            if(!mFragments.isEmpty()){
                tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            }

            showTabLayout.setViewPager(viewPager);
            if(!mFragments.isEmpty()){
                showTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            }
        }else{
            tabAdapter.setFragments(mFragments);
            tabAdapter.setRocketInfos(mRocketInfos);
            tabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // Pull gestures at both ends go to one helper listener class that receives this fragment.
        scrollView.setOnRefreshListener(new TwoTabRefreshListener(this));
    }
    /**
     * Used in the request maps and the cache keys, so it must be set before initData; each child
     * TabFragment gets its own id from mRocketInfos instead.
     */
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
