/*
 * Handles the reply to a next-page request for a channel list. The page's items are parsed into
 * allItemInfos, which holds only this page. They are also appended to mItemInfos, which grows
 * across pages, and the adapter then gets the grown list. On network failure it steps the
 * fragment's page counter back by one and shows a long toast.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.logger.util.LogUtil;
import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelMoreDataCallback extends HttpCallback.StringCallback {

    final ChannelFragment channelFragment;

    ChannelMoreDataCallback(ChannelFragment channelFragment) {

        this.channelFragment = channelFragment;
    }

    @Override
    public void onResponse(Object response) {

        parseChannelMore((String) response);
    }

    @Override
    public void onFailure(final okhttp3.Call call, Exception e) {

        channelFragment.pageNo--;
        Toast.makeText(channelFragment.getActivity(), "网络已断开", Toast.LENGTH_LONG).show();
    }

    public void parseChannelMore(String result) {

        LogUtil.print(result);
        if (!TextUtils.isEmpty(result)) {
            // Uses the same per-channel key as the first-page and refresh replies.
            channelFragment.cache.put("cache_channel_data_" + channelFragment.channelId, result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String json = jsonObject.getString("data");
                // allItemInfos is emptied first, so when "data" is JSON null it stays empty, and
                // ChannelRefreshEmptyTask reads that empty list as the end of the data.
                channelFragment.allItemInfos.clear();
                if (!jsonObject.isNull("data")) {
                    channelFragment.allItemInfos = (new Gson()).fromJson(json, new ChannelMoreTypeToken(this).getType());
                    channelFragment.mItemInfos.addAll(channelFragment.allItemInfos);
                }
                if (channelFragment.adapter != null) {
                    channelFragment.adapter.setItemInfos(channelFragment.mItemInfos);
                    channelFragment.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
