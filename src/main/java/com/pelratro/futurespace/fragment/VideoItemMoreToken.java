/*
 * Gson type token for List<ItemInfo> that AllVideoMoreCallback uses to parse an extra video page.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

class VideoItemMoreToken extends TypeToken<List<ItemInfo>> {
    final AllVideoMoreCallback owner;

    VideoItemMoreToken(AllVideoMoreCallback owner) {
        this.owner = owner;
    }
}
