/*
 * Handles the reply to a pull-down reload of a channel. It caches the text, replaces both item
 * lists with the first page, calls the fragment's removeBannerItems, updates the adapter and
 * resets the page counter to 1. mItemInfos becomes the freshly parsed list and allItemInfos a copy
 * of its items. A network failure only shows a long toast.
 */
package com.pelratro.futurespace.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Toast;

import com.logger.util.LogUtil;
import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelRefreshDataCallback extends HttpCallback.StringCallback {

    final ChannelFragment channelFragment;

    ChannelRefreshDataCallback(ChannelFragment channelFragment) {

        this.channelFragment = channelFragment;
    }

    @Override
    public void onResponse(Object response) {

            parseChannelRefresh((String) response);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onFailure(final okhttp3.Call call, Exception e) {

        Toast.makeText(channelFragment.getActivity(), "网络已断开", Toast.LENGTH_LONG).show();
    }

    public void parseChannelRefresh(String result) {

        LogUtil.print(result);
        if (!TextUtils.isEmpty(result)) {
            channelFragment.cache.put("cache_channel_data_" + channelFragment.channelId, result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String json = jsonObject.getString("data");
                // The lists are cleared only after getString succeeds. A reply with "data": null
                // leaves both lists empty, and that still reaches the adapter and the page reset.
                channelFragment.mItemInfos.clear();
                channelFragment.allItemInfos.clear();
                if (!jsonObject.isNull("data")) {
                    channelFragment.mItemInfos = (new Gson()).fromJson(json, new ChannelRefreshTypeToken(this).getType());
                    channelFragment.allItemInfos.addAll(channelFragment.mItemInfos);
                }
                // This runs after the lists are rebuilt and before the adapter is handed
                // mItemInfos.
                channelFragment.removeBannerItems();
                // The adapter takes the new list now, as the reply may come after the redraw task.
                if (channelFragment.adapter != null) {
                    channelFragment.adapter.setItemInfos(channelFragment.mItemInfos);
                    channelFragment.adapter.notifyDataSetChanged();
                }
                // The counter is reset only when parsing got this far; a JSONException skips this
                // line and leaves pageNo as it was.
                channelFragment.pageNo = 1;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
