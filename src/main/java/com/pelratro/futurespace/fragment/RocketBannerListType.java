/*
 * Gson type token used by RocketBannerCallback to decode the banner "data" array into a
 * List<BannerInfo>.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.BannerInfo;

import java.util.List;

class RocketBannerListType extends TypeToken<List<BannerInfo>> {
    final RocketBannerCallback callback;

    RocketBannerListType(RocketBannerCallback callback) {
        this.callback = callback;
    }
}
