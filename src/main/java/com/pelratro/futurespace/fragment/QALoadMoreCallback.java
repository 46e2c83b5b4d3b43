/*
 * Appends the next page of questions to QAFragment's list. The raw reply is cached under the
 * channel key, and the "data" array is decoded into cachedQAs as the latest page only. That page
 * is then appended to mQAInfos before the adapter refreshes.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class QALoadMoreCallback extends HttpCallback.StringCallback {
    final QAFragment qaFragment;

    QALoadMoreCallback(QAFragment qaFragment) {
        this.qaFragment = qaFragment;
    }

    @Override
    public void onSuccess(Object response) {
        handleLoadMoreData((String) response);
    }

    public void handleLoadMoreData(String response) {
        if (!TextUtils.isEmpty(response)) {
            // Overwrites the channel's cache entry with this page alone, so a later cache fallback
            // in QAListCallback shows only the last page loaded.
            qaFragment.cacheManager.put("cache_channel_data_" + qaFragment.channelId, response);
            try {
                JSONObject object = new JSONObject(response);
                String dataStr = object.getString("data");
                // Cleared before the null check, so a reply whose "data" is JSON null leaves
                // cachedQAs empty and mQAInfos unchanged.
                qaFragment.cachedQAs.clear();
                if (!object.isNull("data")) {
                    qaFragment.cachedQAs = new Gson().fromJson(dataStr, new QALoadMoreListType(this).getType());
                    // An empty page leaves cachedQAs empty, which QAPullUpDone treats as the end of
                    // the list. The adapter is refreshed here too, as the reply may come after it.
                    qaFragment.mQAInfos.addAll(qaFragment.cachedQAs);
                    qaFragment.qaAdapter.setList(qaFragment.mQAInfos);
                    qaFragment.qaAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
