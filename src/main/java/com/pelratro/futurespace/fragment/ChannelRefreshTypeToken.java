/*
 * Gives Gson the List<ItemInfo> type used to parse the pull-down reload reply. Subclassing
 * TypeToken keeps that type argument available at run time.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ChannelRefreshTypeToken extends TypeToken<List<ItemInfo>> {

    final ChannelRefreshDataCallback channelRefreshCallback;

    ChannelRefreshTypeToken(ChannelRefreshDataCallback channelRefreshCallback) {

        this.channelRefreshCallback = channelRefreshCallback;
    }
}
