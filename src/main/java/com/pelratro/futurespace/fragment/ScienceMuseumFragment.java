/*
 * Drives the science museum home page: a banner, five entry tiles, a vertical list of the newest
 * activities, a two-column exhibit grid and a points total. loadData either posts the uuid to the
 * index API when the network is up, or renders the JSON cached under "cache_channel_data_93" when
 * it is not. renderMuseumData parses that JSON into museumInfo and then sets up the banner, both
 * adapters and the points text from it. museumInfo is shared state: onResume and OnBannerClick
 * only act once it has been set. onClick sends each tile to its screen, and both points entries
 * first check for a stored uuid, falling back to LoginActivity.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.LoginActivity;
import com.pelratro.futurespace.activity.MyQrcodeActivity;
import com.pelratro.futurespace.activity.WebActivity;
import com.pelratro.futurespace.activity.museum.ActivityDetailsActivity;
import com.pelratro.futurespace.activity.museum.DisplayGuideActivity;
import com.pelratro.futurespace.activity.museum.IntegralActivity;
import com.pelratro.futurespace.activity.museum.MuseumActivityActivity;
import com.pelratro.futurespace.activity.museum.MuseumDisplayActivity;
import com.pelratro.futurespace.activity.museum.MuseumInfoActivity;
import com.pelratro.futurespace.activity.museum.MuseumIntroduceActivity;
import com.pelratro.futurespace.adapter.museum.InterestDisplayAdapter;
import com.pelratro.futurespace.adapter.museum.NewestActivityAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.BannerInfos;
import com.pelratro.futurespace.bean.museum.MuseumAllInfo;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.model.BannerLoader;
import com.pelratro.futurespace.util.NetworkUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the tiles and "more" links, and as the banner's click
 * listener once renderMuseumData has started the banner.
 */
public class ScienceMuseumFragment extends BaseFragment implements View.OnClickListener, com.youth.banner.listener.OnBannerListener {

    private static final String TAG = "ScienceMuseumFragment";
    Banner banner;
    private LinearLayout introduceLayout;
    private LinearLayout informationLayout;
    private LinearLayout activityLayout;
    private LinearLayout guideLayout;
    private LinearLayout integralLayout;
    RecyclerView newActivityList;
    private TextView moreActivityText;
    RecyclerView interestList;
    private TextView moreDisplayText;
    private TextView moreIntegralText;
    DataCache cacheManager;
    TextView totalIntegralText;
    MuseumAllInfo museumInfo;
    NewestActivityAdapter newestActivityAdapter;
    InterestDisplayAdapter interestDisplayAdapter;
    /**
     * Filled only by buildBannerLists; renderMuseumData clears this list but feeds the banner from
     * museumInfo instead.
     */
    List<String> bannerImages = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();
    private String currentStatus = "0";

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_science_museum, null);
        banner = view.findViewById(R.id.museum_banner);
        introduceLayout = view.findViewById(R.id.museum_introduce);
        informationLayout = view.findViewById(R.id.museum_information);
        activityLayout = view.findViewById(R.id.activity_information);
        guideLayout = view.findViewById(R.id.exhibit_guide);
        integralLayout = view.findViewById(R.id.museum_integral);
        newActivityList = view.findViewById(R.id.rv_new_activity);
        //内部设置一个LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        newActivityList.setLayoutManager(linearLayoutManager);
        moreActivityText = view.findViewById(R.id.more_activity);
        interestList = view.findViewById(R.id.rv_interest_display);
        // Two columns, so exhibits are laid out in pairs, row by row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        interestList.setLayoutManager(gridLayoutManager);
        moreDisplayText = view.findViewById(R.id.more_display);
        moreIntegralText = view.findViewById(R.id.more_integral);
        totalIntegralText = view.findViewById(R.id.total_integral);
        // Used by the offline branch of loadData to read the cached index JSON.
        cacheManager = DataCache.getInstance(getActivity());
        return view;
    }

    @Override
    public void initListener() {
        introduceLayout.setOnClickListener(this);
        informationLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        moreActivityText.setOnClickListener(this);
        moreDisplayText.setOnClickListener(this);
        moreIntegralText.setOnClickListener(this);

    }

    @Override
    public void loadData() {
        // The network check decides between a live request, whose reply goes to
        // MuseumDataCallback, and rendering whatever is cached.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            SharedPreferences userinfo = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String uuid = userinfo.getString("uuid", "");
            String url = ApiUrls.baseUrl + ApiUrls.kjgGetIndexUrl + ApiUrls.jsonSuffix;
            Map<String, String> param = new HashMap<>();
            param.put("uuid", uuid);
            Http.post(url, param, new MuseumDataCallback(ScienceMuseumFragment.this));
        } else {
            // With no network and an empty or absent cache entry, nothing is rendered and the page
            // keeps its empty layout.
            if (!TextUtils.isEmpty(cacheManager.getAsString("cache_channel_data_93")))
                renderMuseumData(cacheManager.getAsString("cache_channel_data_93"));
        }
    }

    /**
     * For each BannerInfos entry it adds pic if it is non-empty, otherwise imgs, and always adds
     * the title. For example, an entry with pic "" and imgs "b.jpg" yields "b.jpg". Both lists are
     * cleared only when imagesLists has at least one entry, so a null or empty list leaves the
     * previous contents in place.
     */
    public void buildBannerLists() {
        if (museumInfo != null && museumInfo.getImagesLists() != null && museumInfo.getImagesLists().size() > 0) {
            bannerImages.clear();
            bannerTitles.clear();
            for (BannerInfos bannerInfo : museumInfo.getImagesLists()) {
                if (!TextUtils.isEmpty(bannerInfo.getPic())) {
                    bannerImages.add(bannerInfo.getPic());
                } else {
                    bannerImages.add(bannerInfo.getImgs());
                }
                bannerTitles.add(bannerInfo.getTitle());
            }
        }
    }

    /**
     * Expects a JSON object with a "data" key, mapped by Gson to MuseumAllInfo, and an "integral"
     * key. If "integral" is missing, getString throws after the banner and both lists are already
     * set, so only the points text is left unchanged.
     */
    private void renderMuseumData(String itemString) {
        //解析数据
        try {
            JSONObject all = new JSONObject(itemString);
            String token = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", "");
            String string = all.getString("data");
            Gson gson = new Gson();
            // Replacing museumInfo here also changes what onResume and OnBannerClick see.
            museumInfo = gson.fromJson(string, MuseumAllInfo.class);


            bannerImages.clear();
            //设置banner样式
            banner.setBannerStyle(1);
            //设置图片加载器
            banner.setImageLoader(new BannerLoader());
            //设置图片集合
            banner.setImages(museumInfo.getImagesList());
            //设置标题集合(当banner样式有显示title时)
            if (bannerTitles != null && bannerTitles.size() > 0) {
                // bannerTitles only has content if buildBannerLists ran earlier; this method does
                // not fill it.
                banner.setBannerTitles(bannerTitles);
            }
            //设置banner动画效果
            banner.setBannerAnimation(com.youth.banner.Transformer.enf);
            // Three seconds between slides while auto-play is on.
            banner.setDelayTime(3000);
            // start() comes last in the chain below, after every other banner setting has been
            // made.
            banner.isAutoPlay(true);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(7).setOnBannerListener(ScienceMuseumFragment.this)
                    .start();
            //初始化新加数据
            newestActivityAdapter = new NewestActivityAdapter(getActivity(), museumInfo.getActivityList());
            // Both adapters are rebuilt on every render, and their item clicks go to listener
            // objects that hold this fragment.
            newestActivityAdapter.setOnItemClickListener(new MuseumActivitySignupListener(this));
            newActivityList.setAdapter(newestActivityAdapter);

            interestDisplayAdapter = new InterestDisplayAdapter(getActivity(), museumInfo.getItem());

            interestDisplayAdapter.setOnItemClickListener(new ScienceMuseumItemClickListener(this));
            interestList.setAdapter(interestDisplayAdapter);
            // An empty "integral" value shows as "0"; for example "" displays 0, while "120"
            // displays 120.
            if (TextUtils.isEmpty(all.getString("integral"))) {
                totalIntegralText.setText("0");
            } else {
                totalIntegralText.setText(all.getString("integral"));
            }
        } catch (JSONException e) {
            // Any parse failure is only printed; fields set before the failing step keep their new
            // values.
            e.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The refresh only runs after a first render has set museumInfo, and only for a user with
        // a stored uuid. It posts to the same URL as loadData but hands the reply to
        // IntegralCallback.
        if (museumInfo != null) {
            SharedPreferences userinfo = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            String uuid = userinfo.getString("uuid", "");
            if (!TextUtils.isEmpty(uuid)) {
                Log.e(TAG, "onResume: 1");
                String url = ApiUrls.baseUrl + ApiUrls.kjgGetIndexUrl + ApiUrls.jsonSuffix;
                Map<String, String> param = new HashMap<>();
                param.put("uuid", uuid);
                Http.post(url, param, new IntegralCallback(ScienceMuseumFragment.this));
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view registered in initListener; ids with no case here are ignored.
        switch (v.getId()) {
            case R.id.museum_introduce:
                startActivity(new Intent(getActivity(), MuseumIntroduceActivity.class));
                break;
            case R.id.museum_information:
                startActivity(new Intent(getActivity(), MuseumInfoActivity.class));
                break;
            case R.id.activity_information:
                startActivity(new Intent(getActivity(), MuseumActivityActivity.class));
                break;
            case R.id.exhibit_guide:
                startActivity(new Intent(getActivity(), DisplayGuideActivity.class));
                break;
            case R.id.museum_integral:
                // A non-empty uuid counts as logged in; without one, the user is sent to
                // LoginActivity instead of the QR code screen.
                String uuid = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uuid", "");
                if (!TextUtils.isEmpty(uuid)) {
                    startActivity(new Intent(getActivity(), MyQrcodeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;

            // "More activities" opens the same screen as the activity entry above; "more exhibits"
            // opens the paged list of all exhibits.
            case R.id.more_activity:
                startActivity(new Intent(getActivity(), MuseumActivityActivity.class));
                break;
            case R.id.more_display:
                startActivity(new Intent(getActivity(), MuseumDisplayActivity.class));
                break;
            case R.id.more_integral:
                // Uses the same login test as the points tile, but leads to IntegralActivity.
                String uuid1 = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uuid", "");
                if (!TextUtils.isEmpty(uuid1)) {
                    startActivity(new Intent(getActivity(), IntegralActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }

    }


    @Override
    public void OnBannerClick(int position) {
        // The guard tests getImagesList, while the entry is read from getImagesLists, so that list
        // must also have an entry at position.
        if (museumInfo != null && museumInfo.getImagesList() != null && museumInfo.getImagesList().size() > 0) {
            BannerInfos infos = museumInfo.getImagesLists().get(position);
            String type = infos.getType();
            // Type "0" opens a web page, type "1" opens the activity details with status, title,
            // dates and image, and any other type does nothing.
            if ("0".equals(type)) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("id", infos.getId());
                intent.putExtra("newsType", infos.getType());
                intent.putExtra("pic", infos.getPic());
                startActivity(intent);
            } else if ("1".equals(type)) {
                Intent intent = new Intent(getActivity(), ActivityDetailsActivity.class);
                intent.putExtra("activityId", infos.getId());
                intent.putExtra("activityStatus", infos.getStatus());
                intent.putExtra("activityTitle", infos.getTitle());
                intent.putExtra("activityStart", infos.getStartDate());
                intent.putExtra("activityEnd", infos.getEndDate());
                intent.putExtra("activityImg", infos.getImgs());
                startActivity(intent);
            }


        }
    }


}
