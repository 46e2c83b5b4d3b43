/*
 * Builds the channel tabs of the live-video screen from the server's channel list. The "data"
 * array is parsed into ChannelInfo objects, and one LiveVideoChannelFragment is created for each
 * channel with that channel's id. The fragments and channel titles then go into a FragmentAdapter
 * on the view pager, and the tab strip is bound to that pager. Network failures and JSON errors
 * show the fragment's error view instead.
 */
package com.pelratro.futurespace.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.FragmentAdapter;
import com.pelratro.futurespace.bean.ChannelInfo;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LiveChannelsCallback extends HttpCallback.StringCallback {
    final LiveVideoFragment liveFragment;

    LiveChannelsCallback(LiveVideoFragment liveVideoFragment) {
        super();
        this.liveFragment = liveVideoFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        parseLiveChannels((String)obj);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        this.liveFragment.errorView.setVisibility(View.VISIBLE);
    }

    public void parseLiveChannels(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String str = object.getString("data");
            this.liveFragment.mChannelInfos.clear();
            List channels = (List) new Gson().fromJson(str, new LiveChannelsTypeToken(this).getType());
            // A null result keeps the list just cleared. The loop below then builds no fragments,
            // and no adapter is attached.
            if (channels != null) {
                this.liveFragment.mChannelInfos = channels;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.liveFragment.errorView.setVisibility(View.VISIBLE);
            // Returning here leaves any tabs built earlier untouched, and the error view is shown
            // above them.
            return;
        }
        // Old fragments are dropped first, so a retry builds a fresh set of tabs instead of adding
        // to the old one.
        this.liveFragment.mFragments.clear();
        for (int i = 0; i < this.liveFragment.mChannelInfos.size(); i++) {
            LiveVideoChannelFragment fragment = new LiveVideoChannelFragment();
            fragment.setChannelId(((ChannelInfo) this.liveFragment.mChannelInfos.get(i)).getId());
            this.liveFragment.mFragments.add(fragment);
        }
        // With zero channels nothing is attached. That also keeps getTitleView(0) from being
        // called when no tab exists.
        if ((this.liveFragment.mFragments != null) && (this.liveFragment.mFragments.size() != 0)) {
            this.liveFragment.fragmentAdapter = new FragmentAdapter(this.liveFragment.getChildFragmentManager());
            this.liveFragment.fragmentAdapter.setFragments(this.liveFragment.mFragments);
            this.liveFragment.fragmentAdapter.setTitles(this.liveFragment.mChannelInfos);
            this.liveFragment.viewPager.setAdapter(this.liveFragment.fragmentAdapter);
            this.liveFragment.tabLayout.setViewPager(this.liveFragment.viewPager);
            // Only the first tab's title is bolded, which matches the page a new ViewPager shows
            // first.
            this.liveFragment.tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        }
    }
}
