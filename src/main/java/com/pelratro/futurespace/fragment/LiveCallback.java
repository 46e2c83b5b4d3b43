/*
 * Handles the first live-video load for LiveLiveFragment. A non-empty body has its "data" field
 * parsed into mLiveInfos and is then cached under "cache_live_video". If the list has items, it is
 * wrapped in a new LiveAdapter whose taps go to LiveItemClickListener. On a network failure, or a
 * body that is not valid JSON, it loads the cached body through loadCachedLiveData, or shows the
 * empty view when nothing is cached.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.LiveAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelratro.futurespace.http.HttpCallback;

class LiveCallback extends HttpCallback.StringCallback {

    final LiveLiveFragment liveLiveFragment;

    LiveCallback(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }

    @Override
    public void onSuccess(Object object) {
        handleLiveResponse((String) object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        //判断缓存的视频数据是否存在
        if (!TextUtils.isEmpty(liveLiveFragment.cache.getAsString("cache_live_video"))) {
            //加载本地视频
            liveLiveFragment.loadCachedLiveData(liveLiveFragment.cache.getAsString("cache_live_video"));
        } else {
            //友情提示
            liveLiveFragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void handleLiveResponse(String result) {
        //处理请求结果
        Log.e("LiveLiveFragment", "onResponse: " + result);
        // A null or empty body is ignored entirely: no cache write, no fallback and no view
        // change.
        if (!TextUtils.isEmpty(result)) {
            // The body is cached only after it parses, so a body that fails to parse keeps the
            // previous cache.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String data = jsonObject.getString("data");
                //gson解析视频数据
                Gson gson = new Gson();
                // Parsing can leave mLiveInfos null or empty, and the check below handles both
                // cases.
                liveLiveFragment.mLiveInfos = gson.fromJson(data, new LiveItemListToken(this).getType());
                //把结果缓存到本地
                liveLiveFragment.cache.put("cache_live_video", result);
                Log.e("LiveLiveFragment", "initData: " + liveLiveFragment.mLiveInfos);
                // An empty or null list does not create an adapter. Any existing adapter keeps the
                // items it already had.
                if (liveLiveFragment.mLiveInfos != null && liveLiveFragment.mLiveInfos.size() != 0) {
                    //初始化直播视频适配器
                    liveLiveFragment.liveAdapter = new LiveAdapter(liveLiveFragment.getActivity(), liveLiveFragment.mLiveInfos);
                    // The click listener reads mLiveInfos from the fragment at tap time, not from
                    // the list this adapter was built with.
                    liveLiveFragment.liveAdapter.setListener(new LiveItemClickListener(this));
                    liveLiveFragment.liveRecyclerView.setAdapter(liveLiveFragment.liveAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed body goes through the same cache-or-empty-view fallback as a network
                // failure. onFailure does not read the call argument, which is why null is passed.
                onFailure(null, e);
            }
        }
    }
}
