/*
 * Gson type token for List<RocketInfo> that holds a TwoTabFragment reference instead of a callback
 * owner.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.RocketInfo;

import java.util.List;

class TwoTabRocketToken extends TypeToken<List<RocketInfo>> {
    final TwoTabFragment fragment;

    TwoTabRocketToken(TwoTabFragment fragment) {
        this.fragment = fragment;
    }
}
