package com.pelratro.futurespace.activity.museum;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

/**
 * Captures List<ItemInfo> as a runtime type so Gson can build the refreshed item list.
 */
class ItemListType extends TypeToken<List<ItemInfo>> {

    final ItemListCallback callback;

    ItemListType(ItemListCallback callback) {
        this.callback = callback;
    }
}
