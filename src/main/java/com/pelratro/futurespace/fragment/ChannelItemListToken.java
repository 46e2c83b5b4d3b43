/*
 * Gson type token for List<ItemInfo>, constructed with a TabChannelRefreshCallback as its owner
 * reference.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ChannelItemListToken extends TypeToken<List<ItemInfo>> {
    final TabChannelRefreshCallback owner;

    ChannelItemListToken(TabChannelRefreshCallback owner) {
        this.owner = owner;
    }
}
