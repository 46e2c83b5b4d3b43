/*
 * Gson TypeToken subclass that keeps the generic type List<ActivityInfo>, which erasure would
 * otherwise lose, for EnrollListCallback's parse.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.museum.ActivityInfo;

import java.util.List;

class EnrollListTypeToken extends TypeToken<List<ActivityInfo>> {
    final EnrollListCallback enrollCallback;

    EnrollListTypeToken(EnrollListCallback enrollCallback){
        this.enrollCallback = enrollCallback;
    }
}
