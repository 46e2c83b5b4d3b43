/*
 * Gson type token for a list of announcement items; subclassing TypeToken keeps the element type
 * available at runtime for parsing.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.AnnouncementInfo;

import java.util.List;

class AnnouncementListTypeToken extends TypeToken<List<AnnouncementInfo>> {
    final AnnouncementListCallback callback;

    AnnouncementListTypeToken(AnnouncementListCallback callback) {
        this.callback = callback;
    }
}
