/*
 * Handles the reply to the all-videos request: it caches the raw text, parses its "data" array
 * into the fragment's item lists and hands them to a list adapter. The adapter is created the
 * first time and refreshed afterwards. All state lives in the fragment passed in.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.LiveVideoAdapter;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AllVideoDataCallback extends HttpCallback.StringCallback {

    final AllVideoFragment allVideoFragment;

    AllVideoDataCallback(AllVideoFragment allVideoFragment) {

        this.allVideoFragment = allVideoFragment;
    }

    @Override
    public void onResponse(Object response) {

        parseVideoList((String) response);
    }

    public void parseVideoList(String result) {

        if (!TextUtils.isEmpty(result)) {
            // The raw text is cached before parsing, so a reply that then fails to parse is still
            // stored.
            allVideoFragment.cache.put("cache_video_data", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String json = jsonObject.getString("data");
                // If the JSONObject constructor or getString throws, the old lists stay as they
                // were, but the adapter step below still runs.
                allVideoFragment.mItemInfos.clear();
                allVideoFragment.cachedItems.clear();
                allVideoFragment.mItemInfos = (new Gson()).fromJson(json, new AllVideoListTypeToken(allVideoFragment).getType());
                allVideoFragment.cachedItems.addAll(allVideoFragment.mItemInfos);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (allVideoFragment.adapter == null) {
                allVideoFragment.adapter = new LiveVideoAdapter(allVideoFragment.getActivity(), allVideoFragment.mItemInfos);
                allVideoFragment.videoListView.setAdapter(allVideoFragment.adapter);
            } else {
                // mItemInfos is a new list object after each parse, so the existing adapter has to
                // be given it explicitly before it redraws.
                allVideoFragment.adapter.setItemInfos(allVideoFragment.mItemInfos);
                allVideoFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
