// Stand-in for the UMeng social share service: an image that goes with a share (a drawable or a bitmap). No platform
// receives it here, so nothing of it is kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
