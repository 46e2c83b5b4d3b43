/*
 * Builds the home screen's channel pages and handles search, code scanning and channel management
 * from it. initData checks the network. Online, it requests the tab list through refreshChannels
 * and the full channel list through refreshData; offline, it rebuilds the tabs from the cached
 * reply; with neither, it shows the empty view. refreshChannels picks one of three callbacks by
 * the skip flag and the saved token, and parseChannels ends in showChannels, which makes one child
 * fragment per channel and binds them to the pager and tab strip. Returning from channel
 * management saves the new order locally and, with a token, on the server. Returning from the
 * scanner decodes the code and picks the request it sends.
 */
package com.pelratro.futurespace.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.FragmentAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.cache.DataCache;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.NetworkUtils;
import com.pelratro.futurespace.view.OperateIntegralDialog;
import com.pelratro.futurespace.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：频道标签页、搜索、扫一扫和频道管理
 * The channel tabs come from the server (or, offline, from the cache): from the interest picker
 * the fresh list is saved as the user's own, a signed-in user gets their channels, anyone else the
 * saved list, of the channels still offered.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Request codes matched in onActivityResult. openCamera starts the scanner with REQUEST_SCAN.
     */
    static final int REQUEST_CHANNEL = 0;
    static final int REQUEST_SCAN = 1;

    /**
     * The full list for channel management. It is replaced only when parseAllChannels gets a
     * non-null list, so a failed or empty reply keeps the previous list.
     */
    List<ChannelInfo> allChannel = new ArrayList<>();
    List<ChannelInfo> mChannelInfos = new ArrayList<>();
    List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * The channel that was open before channel management. onActivityResult returns to it when no
     * channelId extra comes back.
     */
    String channelId;
    int selectedIndex;
    /**
     * Set through setSkip before initData. When true, refreshChannels sends the interest ids saved
     * by the picker.
     */
    boolean skip;
    SlidingTabLayout channelTabs;
    SlidingTabLayout tabStrip;
    ViewPager viewPager;
    FragmentAdapter fragmentAdapter;
    DataCache cache;
    View emptyView;
    View errorView;
    View contentLayout;
    private View searchView;
    private View scanView;
    private View channelView;
    private View retryView;
    private View errorRetryView;

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        searchView = view.findViewById(R.id.home_search);
        scanView = view.findViewById(R.id.home_scan);
        channelView = view.findViewById(R.id.home_channel);
        tabStrip = (SlidingTabLayout) view.findViewById(R.id.home_tab);
        // Both names point at one SlidingTabLayout, so either name reaches the same tabs.
        channelTabs = tabStrip;
        viewPager = (ViewPager) view.findViewById(R.id.home_vp);
        contentLayout = view.findViewById(R.id.home_content);
        emptyView = view.findViewById(R.id.home_empty);
        retryView = view.findViewById(R.id.home_empty_retry);
        errorView = view.findViewById(R.id.home_error);
        errorRetryView = view.findViewById(R.id.home_error_retry);
        return view;
    }

    @Override
    public void initData() {
        cache = DataCache.get(getActivity());
        // Both requests go out together, and their replies can arrive in either order.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshChannels();
            refreshData();
        } else if (!TextUtils.isEmpty(cache.getAsString("cache_home_channel"))) {
            parseChannels(cache.getAsString("cache_home_channel"));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        searchView.setOnClickListener(new SearchClickListener(this));
        scanView.setOnClickListener(new CameraPermissionListener(this));
        channelView.setOnClickListener(new ChannelClickListener(this));
        retryView.setOnClickListener(new DismissClickListener(this));
        errorRetryView.setOnClickListener(new HomeRetryClickListener(this));
    }

    /**
     * 请求首页频道
     */
    void refreshChannels() {
        SharedPreferences userInfo = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = userInfo.getString("token", "");
        String uuid = userInfo.getString("uuid", "");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uuid", uuid);
        String url = ApiUrls.baseUrl + ApiUrls.getChannelUrl + ApiUrls.jsonSuffix;
        // skip takes priority over the token, so a signed-in user coming from the picker still
        // gets the picker's list.
        if (skip) {
            // The interest ids chosen in the picker select the first channel list.
            params.put("channelId", getActivity().getSharedPreferences("channelInfo", Context.MODE_PRIVATE).getString("channel", ""));
            Http.post(url, params, new HomeSkipDataCallback(this));
        } else if (!TextUtils.isEmpty(token)) {
            Http.post(url, params, new HomePersonalDataCallback(this));
        } else {
            Http.post(url, params, new HomeCacheDataCallback(this));
        }
    }

    /**
     * 请求全部频道（频道管理用）
     */
    @Override
    public void refreshData() {
        // Only the uuid is sent for the full list; no token is included.
        String uuid = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uuid", "");
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        Http.post(ApiUrls.baseUrl + ApiUrls.getAllChannelUrl + ApiUrls.jsonSuffix, params, new AllChannelCallback(this));
    }

    void parseAllChannels(String result) {
        try {
            // The reply nests twice: data is parsed as its own JSON object, and its allChannel
            // field holds the list.
            String data = new JSONObject(new JSONObject(result).getString("data")).getString("allChannel");
            List<ChannelInfo> list = new Gson().fromJson(data, new HomeFragmentTypeToken(this).getType());
            if (list != null) {
                allChannel = list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tabs from a body holding the channel list under "data".
     */
    void parseChannels(String result) {
        // Null or empty input returns before parsing and leaves the current tabs unchanged.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            String json = new JSONObject(result).getString("data");
            List<ChannelInfo> list = new Gson().fromJson(json, new HomeTabTypeToken(this).getType());
            // A JSON null under data makes Gson return null, which also leaves the tabs as they
            // were.
            if (list != null) {
                showChannels(list);
            }
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * One page per channel, by the same rules as the channel callbacks.
     */
    void showChannels(List<ChannelInfo> channels) {
        // A copy, so later changes to the caller's list don't alter the page titles.
        mChannelInfos = new ArrayList<>(channels);
        mFragmentList = new ArrayList<>();
        for (ChannelInfo info : mChannelInfos) {
            // The fixed ids 94 and 93 are tested before hasChild, so those two channels always get
            // their own fragment types.
            if ("94".equals(info.getId())) {
                QAFragment qaFragment = new QAFragment();
                qaFragment.setChannelId(info.getId());
                mFragmentList.add(qaFragment);
            } else if ("93".equals(info.getId())) {
                mFragmentList.add(new ScienceMuseumFragment());
            } else if ("1".equals(info.getHasChild())) {
                TwoTabFragment twoTabFragment = new TwoTabFragment();
                twoTabFragment.setChannelId(info.getId());
                mFragmentList.add(twoTabFragment);
            } else {
                ChannelFragment channelFragment = new ChannelFragment();
                channelFragment.setChannelId(info.getId());
                mFragmentList.add(channelFragment);
            }
        }
        // The content becomes visible even with no channels. The return below then skips the
        // adapter, so any earlier pager adapter stays in place.
        contentLayout.setVisibility(View.VISIBLE);
        if (mFragmentList.size() == 0) {
            return;
        }
        // A new adapter is built on every call, so a reordered list replaces all pages and their
        // titles.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        fragmentAdapter.setFragments(mFragmentList);
        fragmentAdapter.setTitles(mChannelInfos);
        viewPager.setAdapter(fragmentAdapter);
        tabStrip.setViewPager(viewPager);
        // Bolds the first tab's title. This is reached only with at least one page, because an
        // empty list returned above.
        tabStrip.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    /**
     * Keeps the saved list (a JSON channel list), in its order, of the channels still offered; the
     * user's removed channels stay out. Without a saved list, the fresh one.
     */
    Collection<ChannelInfo> mergeChannels(String savedJson, List<ChannelInfo> fresh) {
        List<ChannelInfo> merged = new ArrayList<>();
        List<ChannelInfo> saved = null;
        try {
            // Gson returns null for a null or empty savedJson, which also keeps the fresh order.
            saved = new Gson().fromJson(savedJson, new HomeTabTypeToken(this).getType());
        } catch (RuntimeException e) {
            // not a channel list (e.g. the picker's interest ids): the fresh order is kept
        }
        // A null fresh list returns an empty result even when a saved list exists.
        if (fresh == null) {
            return merged;
        }
        if (saved != null) {
            // The outer loop runs over saved, so the saved order wins. Each saved id takes the
            // first fresh channel with that id, and ids no longer offered drop out. For example,
            // saved [3,1,7] with fresh [1,2,3] gives [3,1], and channel 2, new on the server, is
            // not added.
            for (ChannelInfo s : saved) {
                for (ChannelInfo f : fresh) {
                    // A null fresh id never matches. A saved id listed twice adds its channel
                    // twice.
                    if (f.getId() != null && f.getId().equals(s.getId())) {
                        merged.add(f);
                        break;
                    }
                }
            }
        } else {
            merged.addAll(fresh);
        }
        return merged;
    }

    String serializeChannels(List<ChannelInfo> channels) {
        return new Gson().toJson(channels);
    }

    /**
     * 打开扫一扫
     */
    void openCamera() {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 123 when the first permission is CAMERA and it was granted.
        // Every other result is ignored.
        if (requestCode == 123 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && Manifest.permission.CAMERA.equals(permissions[0])) {
            openCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or missing data returns early for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CHANNEL) {
            List<ChannelInfo> myChannel = (List<ChannelInfo>) data.getSerializableExtra("myChannel");
            if (myChannel == null) {
                return;
            }
            saveChannels(myChannel);
            showChannels(myChannel);
            // back on the channel that was open, or on the one picked in channel management
            String picked = data.getStringExtra("channelId");
            // An empty or missing channelId extra falls back to the channelId field.
            String wanted = TextUtils.isEmpty(picked) ? channelId : picked;
            int index = 0;
            // There is no break, so the last matching position wins, and with no match the pager
            // stays at page 0. For example, wanted "5" at position 2 moves the pager to page 2.
            for (int i = 0; i < mChannelInfos.size(); i++) {
                if (mChannelInfos.get(i).getId().equals(wanted)) {
                    index = i;
                }
            }
            viewPager.setCurrentItem(index);
        } else if (requestCode == REQUEST_SCAN) {
            handleScan(data.getStringExtra("result"));
        }
    }

    /**
     * Stores the new order locally and, for a signed-in user, on the server.
     */
    private void saveChannels(List<ChannelInfo> channels) {
        // commit writes synchronously, so the new order is stored before the server request is
        // made.
        getActivity().getSharedPreferences("channelInfo", Context.MODE_PRIVATE).edit()
                .putString("channel", serializeChannels(channels)).commit();
        SharedPreferences userInfo = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = userInfo.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Joins the ids with commas; channels 3, 1 and 7 give "3,1,7". An empty list sends an
        // empty string.
        StringBuilder ids = new StringBuilder();
        for (ChannelInfo info : channels) {
            ids.append(ids.length() > 0 ? "," : "").append(info.getId());
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uuid", userInfo.getString("uuid", ""));
        params.put("channelId", ids.toString());
        Http.post(ApiUrls.baseUrl + ApiUrls.setChannelUrl + ApiUrls.jsonSuffix, params, new HomeSimpleDataCallback(this));
    }

    /**
     * A scanned code is "APPKPHT_<kind>#..." in Base64: kind 2 is a user's points code (an admin
     * enters the points to give or take), kind 1 a sign-up to verify; any other code earns the
     * scanning user its points.
     */
    void handleScan(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        String code;
        try {
            // Invalid Base64 throws, and the catch falls back to the scanned text.
            code = new String(Base64.decode(result, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            code = result;
        }
        // Decoded text without the prefix is dropped, so the final branch sends the code exactly
        // as scanned.
        if (!code.startsWith("APPKPHT_")) {
            code = result;
        }
        // split drops trailing empty fields. For example, "APPKPHT_1#a#b#c#" gives 4 parts, fewer
        // than 5, so the length checks below send it to the last branch.
        String[] parts = code.split("#");
        String uuid = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("uuid", "");
        Map<String, String> params = new HashMap<>();
        // Kind 2 needs at least 3 parts. params is not used in this branch; the parts go to
        // IntegralDialogListener.
        if ("APPKPHT_2".equals(parts[0]) && parts.length >= 3) {
            OperateIntegralDialog dialog = new OperateIntegralDialog();
            dialog.setListener(new IntegralDialogListener(this, parts));
            dialog.show(getChildFragmentManager(), "integralDialog");
        } else if ("APPKPHT_1".equals(parts[0]) && parts.length >= 5) {
            // The scanning user's uuid is sent as adminUuid. parts 1 to 4 go out as activityId,
            // uuid, sequence and yzm, in that order.
            params.put("adminUuid", uuid);
            params.put("activityId", parts[1]);
            params.put("uuid", parts[2]);
            params.put("sequence", parts[3]);
            params.put("yzm", parts[4]);
            Http.post(ApiUrls.baseUrl + ApiUrls.kjgVerifyUrl + ApiUrls.jsonSuffix, params, new VerifyCallback(this));
        } else {
            params.put("uuid", uuid);
            // Sends the decoded text when it had the prefix, for example a kind with too few
            // parts; otherwise it sends the raw scan.
            params.put("code", code);
            Http.post(ApiUrls.baseUrl + ApiUrls.kjgUserScoreUrl + ApiUrls.jsonSuffix, params, new UserScoreCallback(this));
        }
    }
}

