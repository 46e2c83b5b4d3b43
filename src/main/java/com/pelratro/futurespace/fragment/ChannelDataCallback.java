/*
 * Caches a non-empty channel reply and leaves parsing to the fragment's parseItems. Empty replies
 * and network failures change nothing.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;

import com.pelratro.futurespace.http.HttpCallback;

class ChannelDataCallback extends HttpCallback.StringCallback {

    final ChannelFragment channelFragment;

    ChannelDataCallback(ChannelFragment channelFragment) {

        this.channelFragment = channelFragment;
    }

    @Override
    public void onResponse(Object response) {

        parseChannelData((String) response);
    }

    public void parseChannelData(String result) {

        if (!TextUtils.isEmpty(result)) {
            // The key is built from the channel id, for example "cache_channel_data_12" for id 12,
            // so each channel has its own entry.
            channelFragment.cache.put("cache_channel_data_" + channelFragment.channelId, result);

            channelFragment.parseItems(result);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
