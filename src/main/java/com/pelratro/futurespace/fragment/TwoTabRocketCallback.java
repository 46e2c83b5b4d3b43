/*
 * Builds TwoTabFragment's tab pages from a channel response whose "child" object holds a "data"
 * array of RocketInfo. After logging the body, handleData caches it per channel, clears the old
 * tabs and parses the array. It then creates one TabFragment per entry with that entry's id and a
 * TwoTabChildStateListener, so each page can switch the outer pull mode. On the first response it
 * creates a TabFragmentAdapter and binds the pager and both tab layouts; later responses update
 * the existing adapter. Empty bodies and failed requests change nothing.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;

import com.logger.util.LogUtil;
import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.TabFragmentAdapter;
import com.pelratro.futurespace.bean.RocketInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TwoTabRocketCallback extends HttpCallback.StringCallback {
    final TwoTabFragment fragment;

    TwoTabRocketCallback(TwoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        final String responseStr = (String) response;
        handleData(responseStr);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handleData(String responseStr) {
        LogUtil.print(responseStr);
        // The cache key prefix matches the one TabChannelLoadMoreCallback writes, so equal channel ids
        // share a single cache entry.
        if (!TextUtils.isEmpty(responseStr)) {
            //将频道数据放入缓存之中
            fragment.dataCache.put("cache_channel_data_" + fragment.channelId, responseStr);
            // Clearing before parsing means a JSONException leaves both lists empty, so no pages
            // are built from this response.
            fragment.mRocketInfos.clear();
            fragment.mFragments.clear();
            fragment.gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                //处理列表头Tab
                String child = jsonObject.getString("child");
                // The tabs come from "data" inside the "child" object; getString returns that
                // object as text for the second parse.
                String data2 = new JSONObject(child).getString("data");
                fragment.mRocketInfos = fragment.gson.fromJson(data2,
                        new TwoTabRocketListToken(this).getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Entries become pages in order, e.g. three RocketInfo entries give pages 0, 1 and 2,
            // each with its own entry's id.
            for (int i = 0; i < fragment.mRocketInfos.size(); i++) {
                TabFragment tabFragment = new TabFragment();
                tabFragment.setChannelId(((RocketInfo) fragment.mRocketInfos.get(i)).getId());
                tabFragment.setBottomListener(new TwoTabChildStateListener(this));
                fragment.mFragments.add(tabFragment);
            }
            if (fragment.tabAdapter == null) {
                fragment.tabAdapter = new TabFragmentAdapter(fragment.getChildFragmentManager());
                fragment.tabAdapter.setFragments(fragment.mFragments);
                fragment.tabAdapter.setRocketInfos(fragment.mRocketInfos);
                fragment.viewPager.setAdapter(fragment.tabAdapter);
                fragment.tabLayout.setViewPager(fragment.viewPager);
                // The limit equals the page count so the pager keeps every built page alive, e.g.
                // 5 tabs give a limit of 5.
                fragment.viewPager.setOffscreenPageLimit(fragment.mFragments.size());
                //初始化时，第一个标签加粗
                if (!fragment.mFragments.isEmpty()) {
                    // getTitleView(0) needs at least one tab, hence the isEmpty check; the first
                    // tab starts selected, so its title is drawn bold.
                    fragment.tabLayout.getTitleView(0).getPaint()
                            .setFakeBoldText(true);
                }

                // The second tab strip is bound to the same pager so both strips follow one
                // selection, and its first title is made bold the same way.
                fragment.showTabLayout.setViewPager(fragment.viewPager);
                if (!fragment.mFragments.isEmpty()) {
                    fragment.showTabLayout.getTitleView(0).getPaint()
                            .setFakeBoldText(true);
                }
            } else {
                // Later responses keep the adapter already on the pager and only swap its lists;
                // the offscreen limit and bold titles are not set again here.
                fragment.tabAdapter.setFragments(fragment.mFragments);
                fragment.tabAdapter.setRocketInfos(fragment.mRocketInfos);
                fragment.tabAdapter.notifyDataSetChanged();
            }
        }
    }
}
