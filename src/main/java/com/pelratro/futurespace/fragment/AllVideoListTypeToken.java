/*
 * Subclassing TypeToken keeps the generic type List<ItemInfo> at runtime, so getType() can tell
 * Gson to build a list of ItemInfo objects from a JSON array.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class AllVideoListTypeToken extends TypeToken<List<ItemInfo>> {
    final AllVideoFragment allVideoFragment;

    AllVideoListTypeToken(AllVideoFragment allVideoFragment) {
        super();
        this.allVideoFragment = allVideoFragment;
    }
}
