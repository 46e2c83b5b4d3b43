/*
 * Gson type token used by ChannelBannerCallback to decode the banner "data" array into a
 * List<BannerInfo>.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.BannerInfo;

import java.util.List;

class ChannelBannerListType extends TypeToken<List<BannerInfo>> {
    final ChannelBannerCallback callback;

    ChannelBannerListType(ChannelBannerCallback callback) {
        this.callback = callback;
    }
}
