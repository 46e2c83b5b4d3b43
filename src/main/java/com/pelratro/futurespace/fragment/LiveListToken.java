/*
 * Gson type token that captures List<LiveInfo> at runtime. Its LiveLiveFragment reference is not
 * read in this class.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.LiveInfo;

import java.util.List;

class LiveListToken extends TypeToken<List<LiveInfo>> {

    final LiveLiveFragment liveLiveFragment;

    LiveListToken(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }
}
