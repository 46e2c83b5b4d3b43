/*
 * Loads a channel's item list for TabFragment, caches the raw body per channel, and puts a new
 * TabChannelAdapter with a click listener on the recycler view; network failures are ignored.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.TabChannelAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TabChannelCallback extends HttpCallback.StringCallback {

    final TabFragment fragment;

    TabChannelCallback(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseChannels((String) response);
    }

    public void parseChannels(String data) {
        if (!TextUtils.isEmpty(data)) {
            // The key includes the channel id, so channelId 5 gives "cache_channel_data_5" and
            // each channel keeps its own cached response.
            fragment.dataCache.
                    put("cache_channel_data_" + fragment.channelId, data);
            //解析数据，显示数据
            try {
                JSONObject jsonObject = new JSONObject(data);
                String itemData = jsonObject.getString("data");
                fragment.mItemInfos.clear();
                fragment.cachedItems.clear();
                // A JSON null "data" skips parsing and leaves mItemInfos as the cleared, empty
                // list.
                if (!jsonObject.isNull("data")) {
                    fragment.mItemInfos = new Gson().fromJson(itemData,
                            new TabChannelItemTypeToken(this).getType());
                    fragment.cachedItems.addAll(fragment.mItemInfos);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An adapter is built even after a parse failure or a null "data", and it shows
            // whatever mItemInfos holds at that point.
            fragment.channelAdapter = new TabChannelAdapter(fragment.getActivity(), fragment.mItemInfos);
            fragment.channelAdapter.setItemClickListener(new TabChannelItemClickListener(this));
            fragment.recyclerView.setAdapter(fragment.channelAdapter);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
