/*
 * Gives Gson the type List<ItemInfo>, which ChannelLoadMoreCallback uses to parse each additional
 * page of channel videos.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ChannelLoadMoreTypeToken extends TypeToken<List<ItemInfo>> {
    final ChannelLoadMoreCallback outerCallback;

    ChannelLoadMoreTypeToken(ChannelLoadMoreCallback channelLoadMoreCallback) {
        super();
        this.outerCallback = channelLoadMoreCallback;
    }
}
