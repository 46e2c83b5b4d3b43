/*
 * Gson type token for List<ItemInfo> that AllVideoRefreshCallback uses to parse a refreshed video
 * page.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class VideoItemListToken extends TypeToken<List<ItemInfo>> {
    final AllVideoRefreshCallback owner;

    VideoItemListToken(AllVideoRefreshCallback owner) {
        this.owner = owner;
    }
}
