/*
 * Gives Gson the type List<ItemInfo>, which ChannelListCallback uses to parse the first page of a
 * channel's videos.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ChannelListTypeToken extends TypeToken<List<ItemInfo>> {
    final ChannelListCallback outerCallback;

    ChannelListTypeToken(ChannelListCallback channelListCallback) {
        super();
        this.outerCallback = channelListCallback;
    }
}
