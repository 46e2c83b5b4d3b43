/*
 * Builds the home screen's channel tabs from a channel-list reply and saves that list as the
 * stored channel order. A non-empty reply is cached under "cache_home_channel" and parsed into
 * mChannelInfos. The list is serialized through HomeFragment.serializeChannels into the "channel"
 * entry of the "channelInfo" preferences, which HomeCacheDataCallback later merges with, and each
 * channel gets one page fragment. On network failure it shows the error view and does not read the
 * cache.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelratro.futurespace.adapter.FragmentAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class HomeSkipDataCallback extends HttpCallback.StringCallback {

    final HomeFragment homeFragment;

    HomeSkipDataCallback(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Object response) {

        parseHomeSkip((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

        homeFragment.errorView.setVisibility(View.VISIBLE);
    }

    public void parseHomeSkip(String result) {

        Log.e("HomeFragment", "onResponse:skip -> " + result);
        if (!TextUtils.isEmpty(result)) {
            // Caching happens before the activity check, so the reply is stored even when the
            // fragment has already detached.
            homeFragment.cache.put("cache_home_channel", result);
            if (homeFragment.getActivity() == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                String json = jsonObject.getString("data");
                // If JSON parsing throws, mChannelInfos keeps its old contents, nothing is saved,
                // and the tabs are rebuilt from the old list. A JsonSyntaxException from Gson
                // leaves the list cleared and empty, so the tab step is skipped.
                homeFragment.mChannelInfos.clear();
                homeFragment.mChannelInfos = new Gson().fromJson(json, new HomeSkipTypeToken(this).getType());
                // A "data" of null makes Gson return null; the empty list that replaces it is what
                // then gets serialized and saved.
                if (homeFragment.mChannelInfos == null) {
                    homeFragment.mChannelInfos = new ArrayList<>();
                }

                SharedPreferences.Editor editor = homeFragment.getActivity().getSharedPreferences("channelInfo", Context.MODE_PRIVATE).edit();
                editor.putString("channel", homeFragment.serializeChannels(homeFragment.mChannelInfos));
                // commit writes the preference synchronously, so the saved order is stored before
                // the tabs are built.
                editor.commit();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            homeFragment.mFragmentList.clear();
            homeFragment.contentLayout.setVisibility(View.VISIBLE);

            // The fragment type is picked by first match: id "94" gives a QAFragment, id "93" a
            // ScienceMuseumFragment, hasChild "1" a TwoTabFragment, and anything else a
            // ChannelFragment.
            for (int i = 0; i < homeFragment.mChannelInfos.size(); i++) {
                if (homeFragment.mChannelInfos.get(i).getId().equals("94")) {
                    Log.e("HomeFragment", "onResponse:问答 ");
                    QAFragment qaFragment = new QAFragment();
                    qaFragment.setChannelId(homeFragment.mChannelInfos.get(i).getId());
                    homeFragment.mFragmentList.add(qaFragment);
                } else if ("93".equals(homeFragment.mChannelInfos.get(i).getId())) {
                    ScienceMuseumFragment museumFragment = new ScienceMuseumFragment();
                    homeFragment.mFragmentList.add(museumFragment);
                } else if ("1".equals(homeFragment.mChannelInfos.get(i).getHasChild())) {
                    Log.e("HomeFragment", "onResponse:含有子栏目 " + homeFragment.mChannelInfos.get(i).getId());
                    TwoTabFragment twoTabFragment = new TwoTabFragment();
                    twoTabFragment.setChannelId(homeFragment.mChannelInfos.get(i).getId());
                    homeFragment.mFragmentList.add(twoTabFragment);
                } else {
                    ChannelFragment channelFragment = new ChannelFragment();
                    Log.e("HomeFragment", "onResponse:不含子栏目 " + homeFragment.mChannelInfos.get(i).getId());
                    channelFragment.setChannelId(homeFragment.mChannelInfos.get(i).getId());
                    homeFragment.mFragmentList.add(channelFragment);

                }
            }

            // The pager's adapter is replaced only when at least one fragment was built. Fragment
            // i pairs with the title of channel i, and the first title is bolded after binding.
            if (!(homeFragment.mFragmentList == null || homeFragment.mFragmentList.size() == 0)) {

                homeFragment.fragmentAdapter = new FragmentAdapter(homeFragment.getChildFragmentManager());
                homeFragment.fragmentAdapter.setFragments(homeFragment.mFragmentList);
                homeFragment.fragmentAdapter.setTitles(homeFragment.mChannelInfos);
                homeFragment.viewPager.setAdapter(homeFragment.fragmentAdapter);
                homeFragment.tabStrip.setViewPager(homeFragment.viewPager);
                homeFragment.tabStrip.getTitleView(0).getPaint().setFakeBoldText(true);
            }
        }
    }
}
