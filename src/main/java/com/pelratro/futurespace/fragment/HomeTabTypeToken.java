/*
 * Holds the List<ChannelInfo> type for Gson, kept at run time because the class subclasses
 * TypeToken.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ChannelInfo;

import java.util.List;

class HomeTabTypeToken extends TypeToken<List<ChannelInfo>> {

    final HomeFragment homeFragment;

    HomeTabTypeToken(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }
}
