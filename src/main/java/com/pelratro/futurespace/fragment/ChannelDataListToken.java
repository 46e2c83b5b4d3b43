/*
 * Gson type token for List<ItemInfo> that TabChannelLoadMoreCallback uses to parse an extra page
 * of channel items.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ChannelDataListToken extends TypeToken<List<ItemInfo>> {
    final TabChannelLoadMoreCallback owner;

    ChannelDataListToken(TabChannelLoadMoreCallback owner) {
        this.owner = owner;
    }
}
