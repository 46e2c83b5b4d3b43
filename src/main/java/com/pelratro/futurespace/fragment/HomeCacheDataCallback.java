/*
 * Builds the home screen's channel tabs from a channel-list reply merged with the list saved in
 * preferences. The "data" array is parsed and merged through HomeFragment.mergeChannels with the
 * "channel" entry of the "channelInfo" preferences, and each resulting channel gets one page
 * fragment. These lists then feed a new FragmentAdapter, the view pager and the tab strip.
 * HomeSkipDataCallback is the code that writes that preference entry. On network failure it falls
 * back to HomeFragment.parseChannels with the cached "cache_home_channel" text.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelratro.futurespace.adapter.FragmentAdapter;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HomeCacheDataCallback extends HttpCallback.StringCallback {

    final HomeFragment homeFragment;

    HomeCacheDataCallback(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Object response) {

        parseHomeCache((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

        homeFragment.parseChannels(homeFragment.cache.getAsString("cache_home_channel"));
    }

    public void parseHomeCache(String result) {

        // A detached fragment has no activity for preferences or child fragments, so the reply is
        // dropped.
        if (homeFragment.getActivity() == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String json = jsonObject.getString("data");
            // Parsing and the preferences read come before any clearing, so a reply that fails to
            // parse leaves the current tabs and lists untouched.
            List<ChannelInfo> list = new Gson().fromJson(json, new HomeCacheTypeToken(this).getType());
            SharedPreferences preferences = homeFragment.getActivity().getSharedPreferences("channelInfo", Context.MODE_PRIVATE);
            // The default "" stands for no saved list: mergeChannels then gives the fresh list.
            String old_channels = preferences.getString("channel", "");


            homeFragment.mChannelInfos.clear();
            homeFragment.mFragmentList.clear();
            homeFragment.contentLayout.setVisibility(View.VISIBLE);

            // Rebuild the tabs from the saved channel list, or without one from the fresh list
            {
                homeFragment.mChannelInfos.addAll(homeFragment.mergeChannels(old_channels, list));
                // Each channel gets one fragment, chosen by the first match in this order: id "94"
                // gives a QAFragment, id "93" a ScienceMuseumFragment, hasChild "1" a
                // TwoTabFragment, and anything else a ChannelFragment. For example, a channel with
                // id "94" and hasChild "1" still gets a QAFragment.
                for (int i = 0; i < homeFragment.mChannelInfos.size(); i++) {
                    if (homeFragment.mChannelInfos.get(i).getId().equals("94")) {
                        QAFragment qaFragment = new QAFragment();
                        qaFragment.setChannelId(homeFragment.mChannelInfos.get(i).getId());
                        homeFragment.mFragmentList.add(qaFragment);
                    } else if ("93".equals(homeFragment.mChannelInfos.get(i).getId())) {
                        ScienceMuseumFragment museumFragment = new ScienceMuseumFragment();
                        homeFragment.mFragmentList.add(museumFragment);

                    } else if ("1".equals(homeFragment.mChannelInfos.get(i).getHasChild())) {
                        TwoTabFragment twoTabFragment = new TwoTabFragment();
                        twoTabFragment.setChannelId(homeFragment.mChannelInfos.get(i).getId());
                        homeFragment.mFragmentList.add(twoTabFragment);
                    } else {
                        ChannelFragment channelFragment = new ChannelFragment();
                        channelFragment.setChannelId(homeFragment.mChannelInfos.get(i).getId());
                        homeFragment.mFragmentList.add(channelFragment);

                    }
                }

                // A new adapter is made each time. mFragmentList and mChannelInfos are filled in
                // the same order, so fragment i is paired with the title of channel i.
                homeFragment.fragmentAdapter = new FragmentAdapter(homeFragment.getChildFragmentManager());
                homeFragment.fragmentAdapter.setFragments(homeFragment.mFragmentList);
                homeFragment.fragmentAdapter.setTitles(homeFragment.mChannelInfos);
                homeFragment.viewPager.setAdapter(homeFragment.fragmentAdapter);
                homeFragment.tabStrip.setViewPager(homeFragment.viewPager);
                // The first tab's title is drawn bold, after the strip has been bound to the
                // pager.
                homeFragment.tabStrip.getTitleView(0).getPaint().setFakeBoldText(true);
            }
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
        }
    }
}
