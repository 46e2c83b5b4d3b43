/*
 * Captures List<ItemInfo> as a runtime type so Gson can parse a next page of items.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class MoreItemsType extends TypeToken<List<ItemInfo>> {

    final MoreItemsCallback callback;

    MoreItemsType(MoreItemsCallback callback) {
        this.callback = callback;
    }
}
