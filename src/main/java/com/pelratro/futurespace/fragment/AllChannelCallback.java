/*
 * Passes a successful all-channels reply to the home fragment's parser. A failure is ignored, so
 * allChannel keeps whatever list it already held.
 */
package com.pelratro.futurespace.fragment;

import com.pelratro.futurespace.http.HttpCallback;

/**
 * Keeps the full channel list for channel management.
 */
class AllChannelCallback extends HttpCallback.StringCallback {

    final HomeFragment homeFragment;

    AllChannelCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(String result) {
        homeFragment.parseAllChannels(result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
    }
}
