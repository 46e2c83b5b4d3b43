/*
 * Gson type token for List<BannerInfo> that TwoLevelChannelBannerCallback uses to parse the banner
 * array, keeping that callback as owner.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.BannerInfo;

import java.util.List;

class ChannelBannerListToken extends TypeToken<List<BannerInfo>> {
    final TwoLevelChannelBannerCallback owner;

    ChannelBannerListToken(TwoLevelChannelBannerCallback owner) {
        this.owner = owner;
    }
}
