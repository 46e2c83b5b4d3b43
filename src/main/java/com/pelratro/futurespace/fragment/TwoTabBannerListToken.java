/*
 * Gson type token for List<BannerInfo> that TwoTabBannerCallback uses to parse the banner array,
 * keeping that callback as owner.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.BannerInfo;

import java.util.List;

class TwoTabBannerListToken extends TypeToken<List<BannerInfo>> {
    final TwoTabBannerCallback owner;

    TwoTabBannerListToken(TwoTabBannerCallback owner) {
        this.owner = owner;
    }
}
