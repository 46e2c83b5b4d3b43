/*
 * Gson type token for List<ItemInfo>, giving ZixunCallback the element type a plain class literal
 * cannot carry.
 */
package com.pelratro.futurespace.fragment.Collection;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ItemInfoListToken extends TypeToken<List<ItemInfo>> {
    final ZixunCallback outer;

    ItemInfoListToken(ZixunCallback outer) {
        this.outer = outer;
    }
}
