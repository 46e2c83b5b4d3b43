/*
 * Handles the live-video reply to a pull-to-refresh. The "data" field is parsed into mLiveInfos
 * and the body is cached under "cache_live_video". Then either an existing adapter is refilled, or
 * a new LiveAdapter with LiveFragmentItemListener is attached when items arrive. A network failure
 * only shows a toast. A body that is not valid JSON is only logged and does not fall back to the
 * cache.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.LiveAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelratro.futurespace.http.HttpCallback;

class LiveRefreshCallback extends HttpCallback.StringCallback {

    final LiveLiveFragment liveLiveFragment;

    LiveRefreshCallback(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }

    @Override
    public void onSuccess(Object object) {
        handleLiveRefreshResponse((String) object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // The toast uses the fragment's activity, so the fragment must still be attached when the
        // failure is reported.
        Toast.makeText(liveLiveFragment.getActivity(), "网络已断开", Toast.LENGTH_SHORT).show();
    }

    public void handleLiveRefreshResponse(String result) {
        //处理请求结果
        Log.e("LiveLiveFragment", "onResponse: " + result);
        // A null or empty body leaves the list, the adapter and the cache unchanged.
        if (!TextUtils.isEmpty(result)) {
            // The body is cached only after it parses, so a malformed body keeps the previous cache.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String data = jsonObject.getString("data");
                //gson解析视频数据
                Gson gson = new Gson();
                liveLiveFragment.mLiveInfos = gson.fromJson(data, new LiveRefreshListToken(this).getType());
                //把结果缓存到本地
                liveLiveFragment.cache.put("cache_live_video", result);
                // The reply may come after DelayedRefreshTask; after an empty first load it builds
                // the adapter.
                if (liveLiveFragment.liveAdapter != null) {
                    // An existing adapter is refilled with whatever was parsed, even an empty
                    // list, so a refresh can clear the rows. A new adapter is only created when
                    // items arrive.
                    liveLiveFragment.liveAdapter.setLiveInfos(liveLiveFragment.mLiveInfos);
                    liveLiveFragment.liveAdapter.notifyDataSetChanged();
                } else if (liveLiveFragment.mLiveInfos != null && liveLiveFragment.mLiveInfos.size() != 0) {
                    liveLiveFragment.liveAdapter = new LiveAdapter(liveLiveFragment.getActivity(), liveLiveFragment.mLiveInfos);
                    liveLiveFragment.liveAdapter.setListener(new LiveFragmentItemListener(liveLiveFragment));
                    liveLiveFragment.liveRecyclerView.setAdapter(liveLiveFragment.liveAdapter);
                }
                Log.e("LiveLiveFragment", "initData: " + liveLiveFragment.mLiveInfos);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
