// Stand-in for the UMeng social share service: told which share board item was tapped (the
// platform is null for a button the app added). Callers implement it under the plain name
// (onclick) or an obfuscated one (a); the board calls onclick, which hands on to a.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    default void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
        a(snsPlatform, media);
    }

    default void a(SnsPlatform snsPlatform, SHARE_MEDIA media) {
    }
}
