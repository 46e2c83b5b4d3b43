/*
 * Gson type token that captures List<ItemInfo> at runtime. The stored AllVideoMoreCallback is not
 * read in this class.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class ItemListToken extends TypeToken<List<ItemInfo>> {

    final AllVideoMoreCallback owner;

    ItemListToken(AllVideoMoreCallback owner) {
        this.owner = owner;
    }
}
