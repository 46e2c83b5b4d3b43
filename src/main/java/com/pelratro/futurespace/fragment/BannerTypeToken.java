/*
 * Gson type token describing a list of banner items; subclassing TypeToken keeps that element type
 * at runtime.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.BannerInfo;

import java.util.List;

class BannerTypeToken extends TypeToken<List<BannerInfo>> {
    final ChannelFragment fragment;

    BannerTypeToken(ChannelFragment fragment) {
        this.fragment = fragment;
    }
}
