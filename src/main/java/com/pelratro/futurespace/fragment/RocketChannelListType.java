/*
 * Gson type token used by RocketChannelsCallback to decode the nested channel "data" array into a
 * List<RocketInfo>.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.RocketInfo;

import java.util.List;

class RocketChannelListType extends TypeToken<List<RocketInfo>> {
    final RocketChannelsCallback callback;

    RocketChannelListType(RocketChannelsCallback callback) {
        this.callback = callback;
    }
}
