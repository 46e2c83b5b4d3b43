/*
 * Gson type token that captures List<HistoryVideoInfo> at runtime for PastVideoCallback's parse.
 * The stored parent is not read in this class.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.HistoryVideoInfo;

import java.util.List;

class HistoryListToken extends TypeToken<List<HistoryVideoInfo>> {

    final PastVideoCallback parent;

    HistoryListToken(PastVideoCallback parent) {
        this.parent = parent;
    }
}
