/*
 * Gson type token that captures List<LiveInfo> at runtime for LiveCallback's parse. The stored
 * parent is not read in this class.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.LiveInfo;

import java.util.List;

class LiveItemListToken extends TypeToken<List<LiveInfo>> {

    final LiveCallback parent;

    LiveItemListToken(LiveCallback parent) {
        this.parent = parent;
    }
}
