/*
 * Captures List<DisplayInfo> as a runtime type for Gson, which a TypeToken subclass keeps and a
 * plain class literal cannot.
 */
package com.pelratro.futurespace.activity.museum;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.museum.DisplayInfo;

import java.util.List;

class DisplayInfoListType extends TypeToken<List<DisplayInfo>> {

    final DisplayInfoCallback callback;

    DisplayInfoListType(DisplayInfoCallback callback) {
        this.callback = callback;
    }
}
