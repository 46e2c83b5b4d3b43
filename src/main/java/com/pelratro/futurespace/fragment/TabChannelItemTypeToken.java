/*
 * Captures List<ItemInfo> as a runtime type so TabChannelCallback can deserialize a channel's
 * "data" array with Gson.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class TabChannelItemTypeToken extends TypeToken<List<ItemInfo>> {

    final TabChannelCallback owner;

    TabChannelItemTypeToken(TabChannelCallback owner) {
        this.owner = owner;
    }
}
