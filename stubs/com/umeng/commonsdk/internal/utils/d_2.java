package com.umeng.commonsdk.internal.utils;

import android.content.Context;

/**
 * Stand-in for UMeng common's collector of the wifi information ("inner_winfo") (obfuscated
 * commonsdk.internal.utils.d_2), which commonsdk.n runs. No analytics service is rebuilt here: it
 * collects nothing.
 */
public class d_2 {
    public static void d(Context context) {
    }
}
