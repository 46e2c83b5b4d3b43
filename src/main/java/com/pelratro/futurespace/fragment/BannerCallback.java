/*
 * Handles the banner reply for a channel: a non-empty body is stored in the fragment's cache under
 * a per-channel key, then parsed.
 */
package com.pelratro.futurespace.fragment;

import android.text.TextUtils;

import com.pelratro.futurespace.http.HttpCallback;

class BannerCallback extends HttpCallback.StringCallback {
    final ChannelFragment fragment;

    BannerCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        this.cacheBannerResponse((String)response);
    }

    public void cacheBannerResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            // For channel id 7 the key is "cache_channel_banner_7"; an empty reply leaves the
            // cached copy untouched.
            this.fragment.cache.put("cache_channel_banner_" + this.fragment.channelId, response);
            this.fragment.parseBanners(response);
        }

    }

    @Override
    public void onFailure(okhttp3.Call source, Exception e) {
    }
}
