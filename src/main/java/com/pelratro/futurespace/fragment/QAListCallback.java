/*
 * Loads QAFragment's question list from the network and falls back to the cached copy when the
 * request fails. The cache key is "cache_channel_data_" plus channelId. Both paths decode the JSON
 * "data" field into mQAInfos, copy it into cachedQAs, pass mQAInfos to qaAdapter and attach the
 * adapter to pullListView.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class QAListCallback extends HttpCallback.StringCallback {
    final QAFragment qaFragment;

    QAListCallback(QAFragment qaFragment) {
        this.qaFragment = qaFragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleChannelData((String) response);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // Without a non-empty cache entry, a failed request leaves the list as it was.
        if (!TextUtils.isEmpty(qaFragment.cacheManager.getAsString("cache_channel_data_" + qaFragment.channelId))) {
            try {
                JSONObject object = new JSONObject(qaFragment.cacheManager.getAsString("cache_channel_data_" + qaFragment.channelId));
                String dataStr = object.getString("data");
                qaFragment.mQAInfos.clear();
                qaFragment.cachedQAs.clear();
                // mQAInfos is replaced by a new list rather than filled, so any other holder of
                // the old list keeps the cleared contents.
                qaFragment.mQAInfos = new Gson().fromJson(dataStr, new QAListCacheType(this).getType());
                qaFragment.cachedQAs.addAll(qaFragment.mQAInfos);
            } catch (JSONException | JsonParseException e1) {
                e1.printStackTrace();
            }
            // Runs even when parsing throws, in which case the adapter gets whatever mQAInfos
            // holds at that point.
            qaFragment.qaAdapter.setList(qaFragment.mQAInfos);
            qaFragment.pullListView.setAdapter(qaFragment.qaAdapter);
        }
    }

    public void handleChannelData(String response) {
        if (!TextUtils.isEmpty(response)) {
            // The body is cached before parsing, so an unparseable reply still replaces the
            // previous cache entry.
            qaFragment.cacheManager.put("cache_channel_data_" + qaFragment.channelId, response);
            try {
                JSONObject object = new JSONObject(response);
                String dataStr = object.getString("data");
                qaFragment.mQAInfos.clear();
                qaFragment.cachedQAs.clear();
                qaFragment.mQAInfos = new Gson().fromJson(dataStr, new QAListNetType(this).getType());
                qaFragment.cachedQAs.addAll(qaFragment.mQAInfos);
            } catch (JSONException | JsonParseException e1) {
                e1.printStackTrace();
            }
            qaFragment.qaAdapter.setList(qaFragment.mQAInfos);
            qaFragment.pullListView.setAdapter(qaFragment.qaAdapter);
        }
    }
}
