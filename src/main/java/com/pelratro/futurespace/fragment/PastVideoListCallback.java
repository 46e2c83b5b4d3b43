/*
 * Handles the first past-video load for LiveLiveFragment. The body is cached under
 * "cache_past_video" and its "data" field is parsed into pastVideos. For a non-empty list, the
 * past title is shown and a new PastVideoAdapter with PastVideoItemListener is attached. On a
 * network failure it loads the cached body through loadCachedPastVideos, or shows the empty view
 * when nothing is cached.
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

class PastVideoListCallback extends HttpCallback.StringCallback {

    final LiveLiveFragment liveLiveFragment;

    PastVideoListCallback(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }

    @Override
    public void onSuccess(Object object) {
        handlePastVideoListResponse((String) object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        //判断如果有往期视频缓存，加载缓存视频
        if (!TextUtils.isEmpty(liveLiveFragment.cache.getAsString("cache_past_video"))) {
            liveLiveFragment.loadCachedPastVideos(liveLiveFragment.cache.getAsString("cache_past_video"));
        } else {
            //显示网络无连接提示
            liveLiveFragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void handlePastVideoListResponse(String result) {
        Log.e("LiveLiveFragment", "onResponse:往期 " + result);
        if (!TextUtils.isEmpty(result)) {
            //缓存往期视频
            liveLiveFragment.cache.put("cache_past_video", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String data = jsonObject.getString("data");
                //gson解析视频数据
                Gson gson = new Gson();
                liveLiveFragment.pastVideos = gson.fromJson(data, new PastVideoListToken(this).getType());
                Log.e("LiveLiveFragment", "initData: " + liveLiveFragment.pastVideos);
                // Every non-empty reply creates a new adapter, replacing any earlier one. An empty
                // list leaves the title and the list views as they were.
                if (liveLiveFragment.pastVideos != null && liveLiveFragment.pastVideos.size() != 0) {
                    liveLiveFragment.pastTitleView.setVisibility(View.VISIBLE);
                    liveLiveFragment.pastAdapter = new PastVideoAdapter(liveLiveFragment.getActivity(), liveLiveFragment.pastVideos);
                    liveLiveFragment.pastAdapter.setListener(new PastVideoItemListener(this));
                    liveLiveFragment.pastRecyclerView.setAdapter(liveLiveFragment.pastAdapter);
                }
            } catch (JSONException e) {
                // A parse error is only logged. Unlike onFailure, it neither loads the cache nor
                // shows the empty view.
                e.printStackTrace();
            }
        }
    }
}
