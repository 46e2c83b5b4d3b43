/*
 * Gson type token describing a List of DisplayInfo, which MuseumDisplayCallback uses to parse the
 * first page of exhibits.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.museum.DisplayInfo;

import java.util.List;

class DisplayInfoTypeToken extends TypeToken<List<DisplayInfo>>
{
    final MuseumDisplayCallback callbackOwner;

    DisplayInfoTypeToken(MuseumDisplayCallback callbackOwner)
    {
        this.callbackOwner = callbackOwner;
    }
}
