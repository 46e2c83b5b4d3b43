/*
 * Gson TypeToken subclass that keeps the generic type List<IntegralInfo>, which erasure would
 * otherwise lose, for QrcodeInfoCallback's parse.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.museum.IntegralInfo;

import java.util.List;

class IntegralTypeToken extends TypeToken<List<IntegralInfo>> {
    final QrcodeInfoCallback qrcodeCallback;

    IntegralTypeToken(QrcodeInfoCallback qrcodeCallback){
        this.qrcodeCallback = qrcodeCallback;
    }
}
