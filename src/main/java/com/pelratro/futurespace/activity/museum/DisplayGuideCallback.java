/*
 * Turns the channel list returned by the server into one tab page per channel on the display-guide
 * screen. handleResponse parses the data field with Gson into mChannelInfos and creates a
 * DisplayAreaFragment for each channel. It then puts a FragmentAdapter on the ViewPager, binds the
 * tab strip to the pager and bolds the first tab title.
 */
package com.pelratro.futurespace.activity.museum;

import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.FragmentAdapter;
import com.pelratro.futurespace.fragment.DisplayAreaFragment;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展览指南页面的请求回调类
 */

class DisplayGuideCallback extends HttpCallback.StringCallback {

    final DisplayGuideActivity activity;

    DisplayGuideCallback(DisplayGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception) {

    }

    public void handleResponse(String response) {
        Log.e("DisplayGuideActivity", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            activity.mChannelInfos = new Gson().fromJson(data, new ChannelTypeToken(this).getType());
            // A null or empty list returns before any fragment or adapter is created, so the pager
            // is left without an adapter.
            if (activity.mChannelInfos == null || activity.mChannelInfos.size() == 0) {
                return;
            }
            //添加对应的fragment
            for (int i = 0; i < activity.mChannelInfos.size(); i++) {
                DisplayAreaFragment displayAreaFragment = new DisplayAreaFragment();
                displayAreaFragment.setChannelId(activity.mChannelInfos.get(i).getId());
                // Fragments are appended in channel order, so index i in mFragmentList and in the
                // titles passed below refers to the same channel.
                activity.mFragmentList.add(displayAreaFragment);
            }
            //适配器
            activity.fragmentAdapter = new FragmentAdapter(activity.getSupportFragmentManager());
            activity.fragmentAdapter.setFragments(activity.mFragmentList);
            activity.fragmentAdapter.setTitles(activity.mChannelInfos);
            activity.viewPager.setAdapter(activity.fragmentAdapter);
            // The tab strip is bound only after the pager has its adapter, so it can read the
            // pages it has to show.
            activity.tabLayout.setViewPager(activity.viewPager);
            //初始位置
            activity.tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        } catch (JSONException e) {
            // A body that is not JSON, or that has no data key, is printed here before any
            // fragment is added.
            e.printStackTrace();
        }

    }


}
