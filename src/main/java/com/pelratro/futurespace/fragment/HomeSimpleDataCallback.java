/*
 * Hands the raw reply straight to HomeFragment.parseChannels, which does all the parsing. The
 * reply is not cached here, and a network failure is ignored.
 */
package com.pelratro.futurespace.fragment;

import com.pelratro.futurespace.http.HttpCallback;

class HomeSimpleDataCallback extends HttpCallback.StringCallback {

    final HomeFragment homeFragment;

    HomeSimpleDataCallback(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Object response) {

        parseHomeSimple((String) response);
    }

    public void parseHomeSimple(String result) {

        homeFragment.parseChannels(result);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {

    }
}
