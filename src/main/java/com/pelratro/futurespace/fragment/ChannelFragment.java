/*
 * Shows one channel's content list with a rotating banner of slides above it. createView builds a
 * pull-to-refresh list with a hidden footer and inflates the banner view. loadData requests banner
 * slides and then the first page of items, falling back to cached JSON when offline. parseBanners
 * and parseItems fill shared lists, drop items already shown as slides, and set a fresh adapter.
 * Pull gestures go through ChannelPullRefreshListener, and taps open a video, topic or web screen
 * depending on the item type. setChannelId must be called before loadData, since every request is
 * skipped while channelId is null.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.SubjectDetailsActivity;
import com.pelratro.futurespace.activity.VideoActivity;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.adapter.ChannelAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.BannerInfo;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.model.BannerLoader;
import com.pelratro.futurespace.util.NetworkUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 频道界面
 */
public class ChannelFragment extends BaseFragment implements AdapterView.OnItemClickListener, com.youth.banner.listener.OnBannerListener {
    private static final String TAG = "ChannelFragment";
    /**
     * Rebuilt on every parseItems call, replacing the adapter previously set on pullListView.
     */
    ChannelAdapter adapter;
    PullToRefreshListView pullListView;
    private ListView listView;
    private Banner banner;
    private View bannerView;
    private View footerView;
    /**
     * The rows actually displayed and indexed by onItemClick: the parsed items minus any whose id
     * matches a banner slide.
     */
    List<ItemInfo> mItemInfos = new ArrayList<>();
    /**
     * Every parsed item including banner duplicates, because it is filled before removeBannerItems
     * runs.
     */
    List<ItemInfo> allItemInfos = new ArrayList<>();
    /**
     * Stays null until setChannelId is called; while null, loadChannelData, loadMore and
     * refreshData send nothing.
     */
    String channelId = null;
    /**
     * Obtained in loadData; the offline branch of loadChannelData reads it, which works because
     * loadData sets it before calling loadChannelData.
     */
    DataCache cache;

    private List<String> bannerImages = new ArrayList<>(); // 轮播图图片组
    private List<String> bannerTitles = new ArrayList<>(); // 标题组
    /**
     * Kept in the same order as bannerImages and bannerTitles, so OnBannerClick can index it with
     * the slide position.
     */
    private List<BannerInfo> banners = new ArrayList<>();
    TextView footerText;
    /**
     * Last page requested; loadMore pre-increments it, so the first load-more asks for page 2.
     */
    int pageNo = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public View createView() {
        Log.e(TAG, "onCreateView: ");
        View view = View.inflate(getActivity(), R.layout.fragment_channel, null);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pull);
        //设置刷新模式为 上拉下拉
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置下拉加载样式
        com.handmark.pulltorefresh.library.ILoadingLayout down = pullListView.getLoadingLayoutProxy(true, false);
        down.setPullLabel("下拉刷新...");
        down.setRefreshingLabel("正在刷新...");
        down.setReleaseLabel("释放刷新");
        //设置上拉加载样式
        com.handmark.pulltorefresh.library.ILoadingLayout up = pullListView.getLoadingLayoutProxy(false, true);
        up.setPullLabel("上拉加载...");
        up.setRefreshingLabel("正在加载...");
        up.setReleaseLabel("释放加载");
        pullListView.setOnItemClickListener(this);
        // The inner ListView receives the headers, footer and divider setting, while the adapter
        // is later set on pullListView itself.
        listView = (ListView) pullListView.getRefreshableView();
        listView.setDividerHeight(0);
        bannerView = View.inflate(getActivity(), R.layout.view_banner, null);
        banner = (Banner) bannerView.findViewById(R.id.view_banner);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_list_content, null);
        footerText = (TextView) footerView.findViewById(R.id.list_footer);
        // Added before parseItems sets any adapter; the footer text starts hidden.
        listView.addFooterView(footerView);
        footerText.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void loadData() {
        cache = DataCache.getInstance(getActivity());
        // Online with a channelId, banners are fetched; otherwise cached banner JSON stored under
        // "cache_channel_banner_" plus channelId is parsed directly. The channel items are loaded
        // in every case.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            SharedPreferences preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String token = preferences.getString("token", "");
            String uuid = preferences.getString("uuid", "");
            // 获取 轮播图 数据
            String addr = ApiUrls.baseUrl + ApiUrls.getSlideImgUrl + ApiUrls.jsonSuffix;
            Map values = new HashMap<>();
            values.put("token", token);
            values.put("uuid", uuid);
            values.put("channelId", channelId);
            if (channelId != null) {
                Http.post(addr, values, new BannerCallback(ChannelFragment.this));

            } else {
                if (!TextUtils.isEmpty(cache.getAsString("cache_channel_banner_" + channelId))) {
                    parseBanners(cache.getAsString("cache_channel_banner_" + channelId));
                }
            }
        } else {
            if (!TextUtils.isEmpty(cache.getAsString("cache_channel_banner_" + channelId))) {
                parseBanners(cache.getAsString("cache_channel_banner_" + channelId));
            }
        }
        // removeBannerItems, run from parseItems, only filters against the banners already parsed
        // at that moment.
        loadChannelData();
    }

    final void parseBanners(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing "data" key throws here, before the lists are cleared, so the previous
            // banners remain.
            String s = object.getString("data");
            banners.clear();
            bannerImages.clear();
            bannerTitles.clear();
            // Gson replaces the list; a null or empty result returns early, leaving all three
            // lists empty and adding no header.
            banners = new Gson().fromJson(s, new BannerTypeToken(this).getType());
            if (banners == null || banners.size() == 0) {
                return;
            }
            // With two slides, this yields two images and two titles in matching order, so slide 1
            // corresponds to banners.get(1).
            for (BannerInfo bi : banners) {
                bannerImages.add(bi.getImg());
                bannerTitles.add(bi.getTitile());
            }
            banner.setBannerStyle(5);
            //设置图片加载器
            banner.setImageLoader(new BannerLoader());
            //设置图片集合
            banner.setImages(bannerImages);
            //设置banner标题集合（与图片对应）
            banner.setBannerTitles(bannerTitles);
            //设置banner动画效果
            banner.setBannerAnimation(com.youth.banner.Transformer.enf);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(7)
                    .setOnBannerListener(this)//设置点击事件
                    .start();  //banner设置方法全部调用完毕时最后调用
            // The header is added only when banners is non-empty.
            listView.addHeaderView(bannerView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        // Both pull directions go to ChannelPullRefreshListener, which is given this fragment.
        pullListView.setOnRefreshListener(new ChannelPullRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns null until createView has run.
     */
    public PullToRefreshListView getListView() {
        if (pullListView != null) {
            return pullListView;
        }
        return null;
    }

    private void loadChannelData() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            SharedPreferences preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String token = preferences.getString("token", "");
            String uuid = preferences.getString("uuid", "");
            if (channelId != null) {
                Map values = new HashMap<>();
                values.put("token", token);
                values.put("uuid", uuid);
                values.put("channelId", channelId);
                // The initial load always asks for page 1, whatever pageNo holds.
                values.put("pageNo", "1");
                // Channel "80" uses getToutiaoUrl and every other channel uses getContentsUrl;
                // loadMore and refreshData choose the endpoint the same way.
                String addr = "80".equals(channelId) ? ApiUrls.baseUrl + ApiUrls.getToutiaoUrl + ApiUrls.jsonSuffix
                        : ApiUrls.baseUrl + ApiUrls.getContentsUrl + ApiUrls.jsonSuffix;
                Http.post(addr, values, new ChannelDataCallback(this));
            }

        } else {
            // Offline, cached item JSON stored under "cache_channel_data_" plus channelId is used;
            // nothing happens if it is absent or empty.
            if (!TextUtils.isEmpty(cache.getAsString("cache_channel_data_" + channelId))) {
                parseItems(cache.getAsString("cache_channel_data_" + channelId));
            }
        }
    }

    /**
     * Turns an item response into the list shown, then always builds a new ChannelAdapter over
     * mItemInfos, even when parsing failed.
     */
    final void parseItems(String json) {
        try {
            // 处理 新闻 信息
            JSONObject object = new JSONObject(json);
            // A missing "data" key throws before the lists are cleared, so the adapter below is
            // rebuilt over the previous items.
            String s = object.getString("data");
            mItemInfos.clear();
            allItemInfos.clear();
            mItemInfos = new Gson().fromJson(s, new ChannelItemTypeToken(this).getType());
            // Gson yields null for a JSON null; an empty list keeps the size checks and the
            // adapter working.
            if (mItemInfos == null) {
                mItemInfos = new ArrayList<>();
            }
            // Copied before removal, so allItemInfos still contains the items that duplicate
            // banners.
            allItemInfos.addAll(mItemInfos);
            removeBannerItems();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new ChannelAdapter(getActivity());
        adapter.setChannelId(channelId);
        adapter.setItemInfos(mItemInfos);
        pullListView.setAdapter(adapter);
    }


    /**
     * 轮播 list 不为空时，移除 list中与 轮播 id 相同的项
     */
    final void removeBannerItems() {
        // Does nothing when either list is empty, for example when banners have not been parsed
        // yet.
        if (mItemInfos.size() > 0 && banners.size() > 0) {
            for (BannerInfo b : banners) {
                // Each banner gets a fresh iterator, and removing through it avoids a
                // ConcurrentModificationException. Banners with id 5 and items with ids 5, 6, 5
                // leave only 6.
                ListIterator<ItemInfo> iterator = mItemInfos.listIterator();
                while (iterator.hasNext()) {
                    ItemInfo i = iterator.next();
                    if (b.getId().equals(i.getId())) {// 清除相同项
                        iterator.remove();
                    }
                }
            }
        }
    }

    final void loadMore() {
        // Unlike loadChannelData, no network check is made before posting.
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = preferences.getString("token", "");
        String uuid = preferences.getString("uuid", "");
        if (channelId != null) {
            Map values = new HashMap<>();
            values.put("token", token);
            values.put("uuid", uuid);
            values.put("channelId", channelId);
            // The increment happens before the request: pageNo 1 becomes 2 and "2" is sent, and
            // pageNo stays 2 whatever the response.
            values.put("pageNo", ++pageNo + "");
            String addr = "80".equals(channelId) ? ApiUrls.baseUrl + ApiUrls.getToutiaoUrl + ApiUrls.jsonSuffix
                    : ApiUrls.baseUrl + ApiUrls.getContentsUrl + ApiUrls.jsonSuffix;
            Http.post(addr, values, new ChannelMoreDataCallback(this));
        }
    }

    /**
     * Re-requests page 1 and hands the result to ChannelRefreshDataCallback instead of the
     * initial-load callback.
     */
    public final void refreshData() {
        SharedPreferences preferences = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = preferences.getString("token", "");
        String uuid = preferences.getString("uuid", "");
        if (channelId != null) {
            Map values = new HashMap<>();
            values.put("token", token);
            values.put("uuid", uuid);
            values.put("channelId", channelId);
            values.put("pageNo", "1");

            String addr = "80".equals(channelId) ? ApiUrls.baseUrl + ApiUrls.getToutiaoUrl + ApiUrls.jsonSuffix
                    : ApiUrls.baseUrl + ApiUrls.getContentsUrl + ApiUrls.jsonSuffix;
            Http.post(addr, values, new ChannelRefreshDataCallback(this));
        }
    }

    // 轮播图点击事件
    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // The slide position indexes banners directly, because bannerImages was built from it in
        // the same order.
        intent.putExtra("id", banners.get(position).getId());
        intent.putExtra("sharePath", banners.get(position).getPath());
        startActivity(intent);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表的头部（下拉刷新的头部，有轮播图时还有轮播图）不算在数据里
        position -= ((ListView) parent).getHeaderViewsCount();
        // For example, with two header views a tap reported at position 3 reads mItemInfos index
        // 1.
        CountEvent event = new CountEvent("readAction");
        event.addKeyValue("title", mItemInfos.get(position).getTitle());
        JAnalyticsInterface.onEvent(getActivity(), event);

        // Type "1" opens the video screen, type "7" opens the topic screen, and any other type
        // opens the web screen.
        if (mItemInfos.get(position).getType().equals("1")) {
            Intent intent = new Intent(getActivity(), VideoActivity.class);
            intent.putExtra("id", mItemInfos.get(position).getId());// 视频id
            intent.putExtra("title", mItemInfos.get(position).getTitle());// 视频标题
            intent.putExtra("time", mItemInfos.get(position).getTime());// 视频时间
            intent.putExtra("source", mItemInfos.get(position).getSource());// 视频来源
            intent.putExtra("videoPath", mItemInfos.get(position).getVideoPath());
            intent.putExtra("videoSize", mItemInfos.get(position).getVideoSize());
            intent.putExtra("read", mItemInfos.get(position).getRead());
            intent.putExtra("ups", mItemInfos.get(position).getUps());
            intent.putExtra("content", mItemInfos.get(position).getContent());
            intent.putExtra("pic", mItemInfos.get(position).getVideoImg());
            intent.putExtra("desc", mItemInfos.get(position).getDesc());
            intent.putExtra("newsType", mItemInfos.get(position).getNewsType());
            startActivity(intent);
        } else if (mItemInfos.get(position).getType().equals("7")) {
            // 跳转到专题详情
            Intent intent = new Intent(getActivity(), SubjectDetailsActivity.class);
            intent.putExtra("topicId", mItemInfos.get(position).getId());
            intent.putExtra("topicTitle", mItemInfos.get(position).getTitle());
            intent.putExtra("topicTime", mItemInfos.get(position).getTime());
            intent.putExtra("topicPic", mItemInfos.get(position).getPic());
            intent.putExtra("topicDesc", mItemInfos.get(position).getContent());
            intent.putExtra("topicAttention", mItemInfos.get(position).getIsComment());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            // The row id supplied by the list is passed as a string.
            intent.putExtra("subid", id + "");
            intent.putExtra("topicId", mItemInfos.get(position).getId());// id
            intent.putExtra("id", mItemInfos.get(position).getId());// id
            intent.putExtra("newsType", mItemInfos.get(position).getNewsType());
            intent.putExtra("ups", mItemInfos.get(position).getUps());// 点赞数
            intent.putExtra("content", mItemInfos.get(position).getContent());//内容
            intent.putExtra("pic", mItemInfos.get(position).getPic());// 图片路径
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
