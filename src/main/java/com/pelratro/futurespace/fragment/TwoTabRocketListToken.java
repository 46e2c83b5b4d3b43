/*
 * Gson type token for List<RocketInfo> that TwoTabRocketCallback uses to parse the nested tab
 * list.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.RocketInfo;

import java.util.List;

class TwoTabRocketListToken extends TypeToken<List<RocketInfo>> {
    final TwoTabRocketCallback owner;

    TwoTabRocketListToken(TwoTabRocketCallback owner) {
        this.owner = owner;
    }
}
