/*
 * The raw body is written to "cache_past_video" before parsing, so a body that is not valid JSON
 * still replaces the cache. The live callbacks, by contrast, cache only after a successful parse.
 * Failures do nothing at all: the list, the views and the cache stay as they were. Taps on rows in
 * an adapter built here go to HistoryItemListener.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.PastVideoAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelratro.futurespace.http.HttpCallback;

/**
 * Parses past videos and shows the past title when the list is non-empty; it builds the adapter
 * only after an empty first load.
 */
class PastVideoCallback extends HttpCallback.StringCallback {

    final LiveLiveFragment liveLiveFragment;

    PastVideoCallback(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }

    @Override
    public void onSuccess(Object object) {
        handlePastVideoResponse((String) object);
    }

    /**
     * There is no cache fallback and no empty view here, unlike PastVideoListCallback.
     */
    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }

    public void handlePastVideoResponse(String result) {
        Log.e("LiveLiveFragment", "onResponse:往期 " + result);
        if (!TextUtils.isEmpty(result)) {
            //缓存往期视频
            liveLiveFragment.cache.put("cache_past_video", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing "data" field throws JSONException. That exception is only logged,
                // after the cache has already been overwritten.
                String data = jsonObject.getString("data");
                //gson解析视频数据
                Gson gson = new Gson();
                liveLiveFragment.pastVideos = gson.fromJson(data, new HistoryListToken(this).getType());
                Log.e("LiveLiveFragment", "initData: " + liveLiveFragment.pastVideos);
                if (liveLiveFragment.pastVideos != null && liveLiveFragment.pastVideos.size() != 0) {
                    // This callback makes the past title visible but never hides it, so an empty
                    // reply leaves an already shown title in place.
                    liveLiveFragment.pastTitleView.setVisibility(View.VISIBLE);
                }
                // The reply may come after DelayedRefreshTask; after an empty first load it builds
                // the adapter.
                if (liveLiveFragment.pastAdapter != null) {
                    // An existing adapter is refilled even with an empty or null list, which lets
                    // a refresh clear the past rows.
                    liveLiveFragment.pastAdapter.setInfos(liveLiveFragment.pastVideos);
                    liveLiveFragment.pastAdapter.notifyDataSetChanged();
                } else if (liveLiveFragment.pastVideos != null && liveLiveFragment.pastVideos.size() != 0) {
                    liveLiveFragment.pastAdapter = new PastVideoAdapter(liveLiveFragment.getActivity(), liveLiveFragment.pastVideos);
                    // HistoryItemListener reads pastVideos from the fragment at tap time, so it
                    // always sees the list most recently assigned.
                    liveLiveFragment.pastAdapter.setListener(new HistoryItemListener(liveLiveFragment));
                    liveLiveFragment.pastRecyclerView.setAdapter(liveLiveFragment.pastAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
