package com.umeng.commonsdk.internal.utils;

import android.content.Context;

/**
 * Stand-in for UMeng common's collector of the device information (always run) (obfuscated
 * commonsdk.internal.utils.r), which commonsdk.n runs. No analytics service is rebuilt here: it
 * collects nothing.
 */
public class r {
    public static void b(Context context) {
    }
}
