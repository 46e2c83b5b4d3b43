/*
 * Handles the reply to a load-more request for a channel's video list. It parses the "data" array
 * into ItemInfo objects and appends them to the fragment's full list. pageItems is replaced by the
 * new page alone, while mItemInfos keeps growing, and the existing adapter is notified rather than
 * given a new list.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelLoadMoreCallback extends HttpCallback.StringCallback {
    final LiveVideoChannelFragment channelFragment;

    ChannelLoadMoreCallback(LiveVideoChannelFragment liveVideoChannelFragment) {
        super();
        this.channelFragment = liveVideoChannelFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        parseMoreList((String)obj);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }

    /**
     * The adapter is notified here, as the reply may come after PullUpDoneTask.
     */
    public void parseMoreList(String response) {
        Log.e("VideoChannelFragment", "onResponse: " + response);
        try {
            JSONObject object = new JSONObject(response);
            String str = object.getString("data");
            // The old page list is separate from mItemInfos, because the first load copied it with
            // addAll. Clearing it here therefore leaves the rows already shown in place.
            this.channelFragment.pageItems.clear();
            this.channelFragment.pageItems = (List) new Gson().fromJson(str, new ChannelLoadMoreTypeToken(this).getType());
            // Example: with 10 rows shown and a page of 10 arriving, mItemInfos ends with 20 items
            // and pageItems with 10.
            this.channelFragment.mItemInfos.addAll(this.channelFragment.pageItems);
            // The adapter is null until ChannelListCallback has handled the first page. A
            // load-more reply that arrives earlier only fills the lists.
            if (this.channelFragment.adapter != null) {
                this.channelFragment.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
