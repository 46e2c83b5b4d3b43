/*
 * Gives Gson the type List<ItemInfo>, which ChannelRefreshCallback uses to parse a refreshed page
 * of channel videos.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class LiveVideoChannelRefreshTypeToken extends TypeToken<List<ItemInfo>> {
    final ChannelRefreshCallback outerCallback;

    LiveVideoChannelRefreshTypeToken(ChannelRefreshCallback channelRefreshCallback) {
        super();
        this.outerCallback = channelRefreshCallback;
    }
}
