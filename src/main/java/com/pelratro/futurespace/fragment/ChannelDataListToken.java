package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

/**
 * Gson type token that decodes a JSON array as List<ItemInfo>.
 */
class ChannelDataListToken extends TypeToken<List<ItemInfo>> {
    final ChannelDataCallback2 owner;

    ChannelDataListToken(ChannelDataCallback2 owner) {
        this.owner = owner;
    }
}
