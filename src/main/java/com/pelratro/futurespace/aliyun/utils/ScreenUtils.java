/*
 * Each call reads the current display metrics of the context's resources; nothing is cached
 * between calls.
 */
package com.pelratro.futurespace.aliyun.utils;

import android.content.Context;

/**
 * The screen's size in pixels.
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
