/*
 * Builds the tab pages of TwoLevelChannelFragment from a response whose "child" object holds a
 * "data" array of RocketInfo. handleData clears the old tabs and pages, parses the array, and
 * creates one ChannelFragment per entry with that entry's id. On the first call it creates a
 * RocketFragmentAdapter and binds it to the pager and the tab layout. On later calls it gives the
 * new lists to the existing adapter and notifies it. A failed request does nothing.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.RocketFragmentAdapter;
import com.pelratro.futurespace.bean.RocketInfo;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelRocketCallback extends HttpCallback.StringCallback {
    final TwoLevelChannelFragment fragment;

    ChannelRocketCallback(TwoLevelChannelFragment fragment) {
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
        // Because both lists are cleared before parsing, a body that throws JSONException leaves
        // zero tabs and the loop below adds no pages.
        fragment.mRocketInfos.clear();
        fragment.mFragments.clear();
        fragment.gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            //处理列表头Tab
            String child = jsonObject.getString("child");
            // The tab list comes from the "data" field inside "child", not from a top-level
            // "data"; getString returns the child object as text for the second parse.
            String data2 = new JSONObject(child).getString("data");
            fragment.mRocketInfos = fragment.gson.fromJson(data2,
                    new ChannelRocketListToken(this).getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < fragment.mRocketInfos.size(); i++) {
            ChannelFragment channelFragment = new ChannelFragment();
            channelFragment.setChannelId(((RocketInfo) fragment.mRocketInfos.get(i)).getId());
            fragment.mFragments.add(channelFragment);
        }
        // The adapter is created only once; later responses reuse it, so the pager and tab layout
        // stay bound to the same instance.
        if (fragment.adapter == null) {
            fragment.adapter = new RocketFragmentAdapter(fragment.getChildFragmentManager());
            fragment.adapter.setFragments(fragment.mFragments);
            fragment.adapter.setRocketInfos(fragment.mRocketInfos);
            fragment.viewPager.setAdapter(fragment.adapter);
            fragment.tabLayout.setViewPager(fragment.viewPager);
        } else {
            fragment.adapter.setFragments(fragment.mFragments);
            fragment.adapter.setRocketInfos(fragment.mRocketInfos);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
