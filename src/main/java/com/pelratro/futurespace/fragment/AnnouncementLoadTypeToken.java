package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.AnnouncementInfo;

import java.util.List;

/**
 * Keeps the generic argument so getType() gives List<AnnouncementInfo> to Gson.
 */
class AnnouncementLoadTypeToken extends TypeToken<List<AnnouncementInfo>> {
    final AnnouncementLoadCallback callback;

    AnnouncementLoadTypeToken(AnnouncementLoadCallback callback) {
        this.callback = callback;
    }
}
