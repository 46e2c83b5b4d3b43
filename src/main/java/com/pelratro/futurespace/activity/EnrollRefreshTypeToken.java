/*
 * Gson TypeToken subclass that keeps the generic type List<ActivityInfo>, which erasure would
 * otherwise lose, for EnrollRefreshCallback's parse.
 */
package com.pelratro.futurespace.activity;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.museum.ActivityInfo;

import java.util.List;

class EnrollRefreshTypeToken extends TypeToken<List<ActivityInfo>> {
    final EnrollRefreshCallback enrollCallback;

    EnrollRefreshTypeToken(EnrollRefreshCallback enrollCallback){
        this.enrollCallback = enrollCallback;
    }
}
