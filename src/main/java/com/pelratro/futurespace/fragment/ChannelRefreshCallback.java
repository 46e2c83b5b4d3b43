/*
 * Handles the reply to a pull-down refresh of a channel's video list. The parsed "data" array
 * replaces both the full list and the current page, the existing adapter is given the new list,
 * and pageNo returns to 1. Unlike ChannelListCallback, it never creates an adapter, so a first
 * load must have set one before a refresh reply arrives.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelRefreshCallback extends HttpCallback.StringCallback {
    final LiveVideoChannelFragment channelFragment;

    ChannelRefreshCallback(LiveVideoChannelFragment liveVideoChannelFragment) {
        super();
        this.channelFragment = liveVideoChannelFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        parseRefreshedList((String)obj);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }

    public void parseRefreshedList(String response) {
        Log.e("VideoChannelFragment", "onResponse: " + response);
        try {
            JSONObject object = new JSONObject(response);
            String str = object.getString("data");
            this.channelFragment.mItemInfos.clear();
            this.channelFragment.pageItems.clear();
            // Gson returns a fresh list object, so the adapter below has to be given this
            // reference.
            this.channelFragment.mItemInfos = (List) new Gson().fromJson(str, new LiveVideoChannelRefreshTypeToken(this).getType());
            this.channelFragment.pageItems.addAll(this.channelFragment.mItemInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These steps sit outside the try block, so they run even when parsing failed. If "data"
        // was missing, the adapter is then refreshed with the unchanged earlier list.
        this.channelFragment.adapter.setItemInfos(this.channelFragment.mItemInfos);
        this.channelFragment.adapter.notifyDataSetChanged();
        // pageNo returns to 1 after every reply, including one whose JSON could not be parsed.
        this.channelFragment.pageNo = 1;
    }
}
