/*
 * Passes the List<ChannelInfo> type to Gson for the channel reply. Subclassing TypeToken keeps
 * that type argument at run time.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ChannelInfo;

import java.util.List;

class HomePersonalTypeToken extends TypeToken<List<ChannelInfo>> {

    final HomePersonalDataCallback homePersonalCallback;

    HomePersonalTypeToken(HomePersonalDataCallback homePersonalCallback) {

        this.homePersonalCallback = homePersonalCallback;
    }
}
