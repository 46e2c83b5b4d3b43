/*
 * Turns the channel-list reply into RocketFragment's tabbed pager. The reply's "child" value is
 * parsed as its own JSON object, whose "data" array becomes mRocketInfos. One ChannelFragment is
 * created per entry, carrying that entry's id. The first reply creates the adapter and binds the
 * pager and tabs; later replies put the new lists into the existing adapter and notify it.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.RocketFragmentAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RocketChannelsCallback extends HttpCallback.StringCallback {
    final RocketFragment rocketFragment;

    RocketChannelsCallback(RocketFragment rocketFragment) {
        this.rocketFragment = rocketFragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleRocketChannels((String) response);
    }

    public void handleRocketChannels(String response) {
        Log.e("RocketFragment", "onResponse: " + response);
        // Both lists are cleared before parsing, so a failed parse leaves no channels and no
        // fragments.
        rocketFragment.mRocketInfos.clear();
        rocketFragment.mFragments.clear();
        rocketFragment.gson = new Gson();
        try {
            JSONObject object = new JSONObject(response);
            String childStr = object.getString("child");
            // "child" is read as text and parsed again, which works whether the server sends a
            // nested object or an escaped JSON string.
            JSONObject dataObj = new JSONObject(childStr);
            String dataStr = dataObj.getString("data");
            rocketFragment.mRocketInfos = rocketFragment.gson.fromJson(dataStr, new RocketChannelListType(this).getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("RocketFragment", "onResponse: " + rocketFragment.mRocketInfos.size());
        for (int i = 0; i < rocketFragment.mRocketInfos.size(); i++) {
            ChannelFragment fragment = new ChannelFragment();
            fragment.setChannelId(rocketFragment.mRocketInfos.get(i).getId());
            rocketFragment.mFragments.add(fragment);
        }
        // The adapter and pager binding are made once, and the tab layout is tied to the pager
        // only on this first pass.
        if (rocketFragment.adapter == null) {
            rocketFragment.adapter = new RocketFragmentAdapter(rocketFragment.getChildFragmentManager());
            rocketFragment.adapter.setFragments(rocketFragment.mFragments);
            rocketFragment.adapter.setRocketInfos(rocketFragment.mRocketInfos);
            rocketFragment.rocketPager.setAdapter(rocketFragment.adapter);
            rocketFragment.slidingTabLayout.setViewPager(rocketFragment.rocketPager);
        } else {
            rocketFragment.adapter.setFragments(rocketFragment.mFragments);
            rocketFragment.adapter.setRocketInfos(rocketFragment.mRocketInfos);
            rocketFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
