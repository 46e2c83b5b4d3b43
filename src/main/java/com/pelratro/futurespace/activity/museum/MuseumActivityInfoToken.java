/*
 * Gson type token describing a List of ActivityInfo, which MuseumActivityCallback uses to parse
 * the first page of activities.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.museum.ActivityInfo;

import java.util.List;

class MuseumActivityInfoToken extends TypeToken<List<ActivityInfo>>
{
    final MuseumActivityCallback callbackOwner;

    MuseumActivityInfoToken(MuseumActivityCallback callbackOwner)
    {
        this.callbackOwner = callbackOwner;
    }
}
