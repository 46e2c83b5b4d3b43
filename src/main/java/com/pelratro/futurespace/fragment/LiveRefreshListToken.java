package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.LiveInfo;

import java.util.List;

/**
 * Gson type token that captures List<LiveInfo> at runtime for LiveRefreshCallback's parse. The
 * stored parent is not read in this class.
 */
class LiveRefreshListToken extends TypeToken<List<LiveInfo>> {

    final LiveRefreshCallback parent;

    LiveRefreshListToken(LiveRefreshCallback parent) {
        this.parent = parent;
    }
}
