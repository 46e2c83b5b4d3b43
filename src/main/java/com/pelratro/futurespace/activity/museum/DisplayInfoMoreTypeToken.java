/*
 * Gson type token describing a List of DisplayInfo, which MuseumDisplayMoreCallback uses to parse
 * the data field of a load-more reply.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.museum.DisplayInfo;

import java.util.List;

class DisplayInfoMoreTypeToken extends TypeToken<List<DisplayInfo>>
{
    final MuseumDisplayMoreCallback callbackOwner;

    DisplayInfoMoreTypeToken(MuseumDisplayMoreCallback callbackOwner)
    {
        this.callbackOwner = callbackOwner;
    }
}
