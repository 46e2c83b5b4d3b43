package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.HistoryVideoInfo;

import java.util.List;

/**
 * Gson type token that captures List<HistoryVideoInfo> at runtime for PastVideoListCallback's
 * parse. The stored parent is not read in this class.
 */
class PastVideoListToken extends TypeToken<List<HistoryVideoInfo>> {

    final PastVideoListCallback parent;

    PastVideoListToken(PastVideoListCallback parent) {
        this.parent = parent;
    }
}
