package com.umeng.commonsdk.internal.utils;

import android.content.Context;

/**
 * Stand-in for UMeng common's collector of the sensor list ("inner_sr") (obfuscated
 * commonsdk.internal.utils.n), which commonsdk.n runs. No analytics service is rebuilt here: it
 * collects nothing.
 */
public class n {
    public static void b(Context context) {
    }
}
