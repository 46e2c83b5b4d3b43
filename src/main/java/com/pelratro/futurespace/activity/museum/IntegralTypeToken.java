/*
 * Captures the generic type List<IntegralInfo> so Gson can turn the integral JSON array into typed
 * records.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.museum.IntegralInfo;

import java.util.List;

class IntegralTypeToken extends TypeToken<List<IntegralInfo>> {
    final IntegralCallback outer;

    IntegralTypeToken(IntegralCallback outer) {
        this.outer = outer;
    }
}
