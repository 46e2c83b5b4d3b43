/*
 * Builds the home screen's channel tabs from a channel-list reply taken as is, without merging it
 * with saved preferences. A non-empty reply is cached under "cache_home_channel", parsed into
 * mChannelInfos, and each channel gets one page fragment. When at least one fragment exists, a new
 * FragmentAdapter is set on the view pager and bound to the tab strip. On network failure, the
 * previously cached text goes to HomeFragment.parseChannels instead.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelratro.futurespace.adapter.FragmentAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class HomePersonalDataCallback extends HttpCallback.StringCallback {

    final HomeFragment homeFragment;

    HomePersonalDataCallback(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Object response) {

        parseHomePersonal((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

        homeFragment.parseChannels(homeFragment.cache.getAsString("cache_home_channel"));
    }

    public void parseHomePersonal(String result) {

        Log.e("HomeFragment", "onResponse:个人 " + result);
        if (!TextUtils.isEmpty(result)) {
            // The cache is written before the activity check, so a reply that arrives after the
            // fragment detaches is still stored for the next fallback.
            homeFragment.cache.put("cache_home_channel", result);
            if (homeFragment.getActivity() == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                String json = jsonObject.getString("data");
                // If the JSONObject constructor or getString throws, mChannelInfos keeps its old
                // contents and the tabs below are rebuilt from them. If Gson throws after this
                // clear, the list is empty and the tab step is skipped.
                homeFragment.mChannelInfos.clear();
                homeFragment.mChannelInfos = new Gson().fromJson(json, new HomePersonalTypeToken(this).getType());
                // Gson returns null for a "data" value of null; it is turned into an empty list so
                // the loop below can still run.
                if (homeFragment.mChannelInfos == null) {
                    homeFragment.mChannelInfos = new ArrayList<>();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

            homeFragment.mFragmentList.clear();
            homeFragment.contentLayout.setVisibility(View.VISIBLE);

            // The fragment type follows the first match: id "94" gives a QAFragment, id "93" a
            // ScienceMuseumFragment, hasChild "1" a TwoTabFragment, and anything else a
            // ChannelFragment. So an id "94" channel with children still gets a QAFragment.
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
                    Log.e("HomeFragment", "onResponse:有子栏目 " + homeFragment.mChannelInfos.get(i).getId());
                    TwoTabFragment twoTabFragment = new TwoTabFragment();
                    twoTabFragment.setChannelId(homeFragment.mChannelInfos.get(i).getId());
                    homeFragment.mFragmentList.add(twoTabFragment);
                } else {
                    ChannelFragment channelFragment = new ChannelFragment();
                    Log.e("HomeFragment", "onResponse:无子栏目 " + homeFragment.mChannelInfos.get(i).getId());
                    channelFragment.setChannelId(homeFragment.mChannelInfos.get(i).getId());
                    homeFragment.mFragmentList.add(channelFragment);

                }
            }

            // With no fragments, the pager keeps its old adapter. Otherwise fragment i pairs with
            // the title of channel i, and the first tab's title is bolded after binding.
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
