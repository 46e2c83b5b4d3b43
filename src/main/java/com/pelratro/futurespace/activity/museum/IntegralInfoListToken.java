/*
 * Gson type token describing a List of IntegralInfo, which IntegralResponseCallback uses to parse
 * the data field of the points reply.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.museum.IntegralInfo;

import java.util.List;

class IntegralInfoListToken extends TypeToken<List<IntegralInfo>>
{
    final IntegralResponseCallback callbackOwner;

    IntegralInfoListToken(IntegralResponseCallback callbackOwner)
    {
        this.callbackOwner = callbackOwner;
    }
}
