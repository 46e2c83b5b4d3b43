/*
 * Carries the generic type List<ItemInfo> to Gson, because a TypeToken subclass keeps its type
 * argument for getType at run time.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ChannelItemTypeToken extends TypeToken<List<ItemInfo>>{

    final ChannelFragment channelFragment;

    ChannelItemTypeToken(ChannelFragment channelFragment) {

        this.channelFragment = channelFragment;
    }
}
