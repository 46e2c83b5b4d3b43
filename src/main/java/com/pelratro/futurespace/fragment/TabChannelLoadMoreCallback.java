/*
 * Appends the next page of a channel's items to TabFragment's list. handleData parses the "data"
 * array, caches the body per channel and adds the parsed rows to mItemInfos. If the channel
 * adapter exists, it then gives the adapter the list and refreshes it. A failed request and a
 * JSONException both step pageNo back by one and show a toast, so that page does not count as
 * loaded.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TabChannelLoadMoreCallback extends HttpCallback.StringCallback {
    final TabFragment fragment;

    TabChannelLoadMoreCallback(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        final String responseStr = (String) response;
        handleData(responseStr);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        //加载更多异常
        fragment.pageNo--;
        Toast.makeText(fragment.getActivity(), "网络已断开", Toast.LENGTH_SHORT).show();
    }

    public void handleData(String responseStr) {
        //将服务器返回的数据放入缓存之中
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                String data = jsonObject.getString("data");
                // The raw body is cached per channel once its data field has been read, so a
                // body that fails to parse is not stored.
                fragment.dataCache.put("cache_channel_data_" + fragment.channelId, responseStr);
                //清理缓存的List
                fragment.cachedItems.clear();
                // When "data" is JSON null, cachedItems stays empty and nothing is appended, but
                // the adapter below is still refreshed.
                if (!jsonObject.isNull("data")) {
                    fragment.cachedItems = new Gson().fromJson(data,
                            new ChannelDataListToken(this).getType());
                    fragment.mItemInfos.addAll(fragment.cachedItems);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // This mirrors onFailure for a body that cannot be read, e.g. pageNo 4 goes back
                // to 3 so the same page is counted as not loaded.
                fragment.pageNo--;
                Toast.makeText(fragment.getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
            }

            // This block also runs after a JSONException, re-showing the list unchanged; it is
            // skipped while channelAdapter is still null.
            if (fragment.channelAdapter != null) {
                fragment.channelAdapter.setItemInfos(fragment.mItemInfos);
                fragment.channelAdapter.notifyDataSetChanged();
            }
        }
    }
}
