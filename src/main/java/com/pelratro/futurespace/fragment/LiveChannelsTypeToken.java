/*
 * Gives Gson the type List<ChannelInfo>, which LiveChannelsCallback uses to parse the live channel
 * list.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ChannelInfo;

import java.util.List;

class LiveChannelsTypeToken extends TypeToken<List<ChannelInfo>> {
    final LiveChannelsCallback outerCallback;

    LiveChannelsTypeToken(LiveChannelsCallback liveChannelsCallback) {
        super();
        this.outerCallback = liveChannelsCallback;
    }
}
