/*
 * Refreshes a channel's items for TabFragment: it caches the raw body per channel, replaces
 * mItemInfos and cachedItems with the parsed "data" array, resets pageNo to 1, and redraws the
 * existing adapter.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TabChannelRefreshCallback extends HttpCallback.StringCallback {

    final TabFragment fragment;

    TabChannelRefreshCallback(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseChannels((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // A network failure only shows a toast; the list and pageNo stay as they were.
        Toast.makeText(fragment.getActivity(), "网络已断开", Toast.LENGTH_SHORT).show();
    }

    public void parseChannels(String data) {
        if (!TextUtils.isEmpty(data)) {
            fragment.dataCache.
                    put("cache_channel_data_" + fragment.channelId, data);
            //解析数据，显示数据
            try {
                JSONObject jsonObject = new JSONObject(data);
                String itemData = jsonObject.getString("data");
                fragment.mItemInfos.clear();
                fragment.cachedItems.clear();
                // A JSON null "data" leaves both lists cleared and empty, yet pageNo still becomes
                // 1 and the adapter is redrawn empty.
                if (!jsonObject.isNull("data")) {
                    fragment.mItemInfos = new Gson().fromJson(itemData,
                            new ChannelItemListToken(this).getType());
                    fragment.cachedItems.addAll(fragment.mItemInfos);
                }
                fragment.pageNo = 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike TabChannelCallback, this reuses the adapter instead of building one, so if no
            // adapter exists yet the parsed items are stored but not shown.
            if (fragment.channelAdapter != null) {
                fragment.channelAdapter.setItemInfos(fragment.mItemInfos);
                fragment.channelAdapter.notifyDataSetChanged();
            }
        }
    }
}
