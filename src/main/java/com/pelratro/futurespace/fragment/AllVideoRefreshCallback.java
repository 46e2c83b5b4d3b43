/*
 * Replaces AllVideoFragment's video list with the first page from a refresh request. handleData
 * caches the raw body and parses the "data" array with Gson into a new mItemInfos, copying it into
 * cachedItems. It then gives the list to the adapter and resets pageIndex to 1, so later load-more
 * requests count on from the first page. A failed request only shows a toast and leaves the list
 * as it was.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AllVideoRefreshCallback extends HttpCallback.StringCallback {
    final AllVideoFragment fragment;

    AllVideoRefreshCallback(AllVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        final String responseStr = (String) response;
        handleData(responseStr);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        Toast.makeText(fragment.getActivity(), "网络已断开", Toast.LENGTH_SHORT).show();
    }

    public void handleData(String responseStr) {
        //将服务器返回的数据放入缓存之中
        if (!TextUtils.isEmpty(responseStr)) {
            fragment.cache.put("cache_video_data", responseStr);
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                String data = jsonObject.getString("data");
                // mItemInfos is assigned a new list object two lines below, which is why
                // setItemInfos is called again before notifying the adapter.
                fragment.mItemInfos.clear();
                //将缓存中的数据清空
                fragment.cachedItems.clear();
                fragment.mItemInfos = new Gson().fromJson(data,
                        new VideoItemListToken(this).getType());
                fragment.cachedItems.addAll(fragment.mItemInfos);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // These steps also run after a JSONException, so the adapter is shown whatever
            // mItemInfos holds at that point.
            fragment.adapter.setItemInfos(fragment.mItemInfos);
            fragment.adapter.notifyDataSetChanged();

            fragment.pageIndex = 1;
        }
    }
}
