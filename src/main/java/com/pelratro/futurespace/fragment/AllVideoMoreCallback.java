/*
 * Appends the next page of video rows to AllVideoFragment's list when a load-more request returns,
 * and steps the page counter back when the request fails. onSuccess passes the body to handleData.
 * handleData caches the body, parses its "data" array with Gson and adds the rows to mItemInfos.
 * Nothing here notifies the adapter.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelratro.futurespace.http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AllVideoMoreCallback extends HttpCallback.StringCallback {
    final AllVideoFragment fragment;

    AllVideoMoreCallback(AllVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        final String responseStr = (String) response;
        handleData(responseStr);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // Undoing one page step keeps the counter on the last loaded page, e.g. pageIndex 3 goes
        // back to 2 after a failed request.
        fragment.pageIndex--;
        Toast.makeText(fragment.getActivity(), "网络已断开", Toast.LENGTH_SHORT).show();
    }

    public void handleData(String responseStr) {
        if (!TextUtils.isEmpty(responseStr)) {
            //将服务器返回的数据放入缓存之中
            fragment.cache.put("cache_video_data", responseStr);
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                String data = jsonObject.getString("data");
                //将缓存中的数据清空
                fragment.cachedItems.clear();
                if (!jsonObject.isNull("data")) {
                    // cachedItems is replaced by a new list here; when "data" is JSON null this
                    // branch is skipped, cachedItems stays empty and no rows are appended.
                    fragment.cachedItems = new Gson().fromJson(data,
                            new VideoItemMoreToken(this).getType());
                    fragment.mItemInfos.addAll(fragment.cachedItems);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
