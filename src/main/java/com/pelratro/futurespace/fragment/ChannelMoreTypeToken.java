/*
 * Supplies Gson with the List<ItemInfo> type for the next-page reply. The TypeToken subclass keeps
 * that type argument available at run time.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ChannelMoreTypeToken extends TypeToken<List<ItemInfo>>{

    final ChannelMoreDataCallback channelMoreCallback;

    ChannelMoreTypeToken(ChannelMoreDataCallback channelMoreCallback) {

        this.channelMoreCallback = channelMoreCallback;
    }
}
