/*
 * Gson type token for List<RocketInfo> that ChannelRocketCallback uses to parse the nested tab
 * list.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.RocketInfo;

import java.util.List;

class ChannelRocketListToken extends TypeToken<List<RocketInfo>> {
    final ChannelRocketCallback owner;

    ChannelRocketListToken(ChannelRocketCallback owner) {
        this.owner = owner;
    }
}
