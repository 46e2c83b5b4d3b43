/*
 * Gives Gson the List<ChannelInfo> type for the channel reply that gets merged. A TypeToken
 * subclass keeps that type argument at run time.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ChannelInfo;

import java.util.List;

class HomeCacheTypeToken extends TypeToken<List<ChannelInfo>> {

    final HomeCacheDataCallback homeCacheCallback;

    HomeCacheTypeToken(HomeCacheDataCallback homeCacheCallback) {

        this.homeCacheCallback = homeCacheCallback;
    }
}
