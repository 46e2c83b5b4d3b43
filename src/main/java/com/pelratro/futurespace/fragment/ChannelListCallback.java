/*
 * Handles the reply to the first page of a channel's video list. It reads the "data" field of the
 * JSON object and uses Gson to turn it into ItemInfo objects, which become both the fragment's
 * full list (mItemInfos) and its current page (pageItems). On the first load it creates the
 * LiveVideoAdapter and attaches it to the pull list. On later loads it hands the new list to the
 * existing adapter.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.LiveVideoAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelListCallback extends HttpCallback.StringCallback {
    final LiveVideoChannelFragment channelFragment;

    ChannelListCallback(LiveVideoChannelFragment liveVideoChannelFragment) {
        super();
        this.channelFragment = liveVideoChannelFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        parseChannelList((String)obj);
    }

    /**
     * A failed request changes nothing, so the list keeps whatever it showed before.
     */
    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }

    public void parseChannelList(String response) {
        Log.e("VideoChannelFragment", "onResponse: " + response);
        try {
            JSONObject object = new JSONObject(response);
            String str = object.getString("data");
            this.channelFragment.mItemInfos.clear();
            this.channelFragment.pageItems.clear();
            // Gson builds a new list, so mItemInfos now refers to a different object than the one
            // cleared above. Both branches below therefore pass this new reference to the adapter.
            this.channelFragment.mItemInfos = (List) new Gson().fromJson(str, new ChannelListTypeToken(this).getType());
            // pageItems gets its own copy of the elements, so a later load-more can clear and
            // replace it without emptying mItemInfos.
            this.channelFragment.pageItems.addAll(this.channelFragment.mItemInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Control also reaches here after a JSONException. If "data" could not be read, nothing
        // was cleared, and the adapter is set up with the previous list.
        if (this.channelFragment.adapter == null) {
            this.channelFragment.adapter = new LiveVideoAdapter(this.channelFragment.getActivity(), this.channelFragment.mItemInfos);
            this.channelFragment.pullListView.setAdapter(this.channelFragment.adapter);
            return;
        }
        this.channelFragment.adapter.setItemInfos(this.channelFragment.mItemInfos);
        this.channelFragment.adapter.notifyDataSetChanged();
    }
}
