/*
 * Gives Gson the List<ChannelInfo> type for the channel reply whose order is then saved. The
 * TypeToken subclass keeps that type argument at run time.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ChannelInfo;

import java.util.List;

class HomeSkipTypeToken extends TypeToken<List<ChannelInfo>> {

    final HomeSkipDataCallback homeSkipCallback;

    HomeSkipTypeToken(HomeSkipDataCallback homeSkipCallback) {

        this.homeSkipCallback = homeSkipCallback;
    }
}
