/*
 * Gson type token that captures List<HistoryVideoInfo> at runtime. Its LiveLiveFragment reference
 * is not read in this class.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.HistoryVideoInfo;

import java.util.List;

class LiveHistoryListToken extends TypeToken<List<HistoryVideoInfo>> {

    final LiveLiveFragment liveLiveFragment;

    LiveHistoryListToken(LiveLiveFragment liveLiveFragment) {
        this.liveLiveFragment = liveLiveFragment;
    }
}
