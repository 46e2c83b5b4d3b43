/*
 * Captures the generic type List<ChannelInfo> so Gson can parse the display guide's JSON array of
 * channels into typed objects.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.ChannelInfo;

import java.util.List;

class ChannelTypeToken extends TypeToken<List<ChannelInfo>> {
    final DisplayGuideCallback outer;

    ChannelTypeToken(DisplayGuideCallback outer) {
        this.outer = outer;
    }
}
