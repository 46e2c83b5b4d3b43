package com.umeng.commonsdk.internal.a;

import android.content.Context;

/**
 * Stand-in for UMeng common's internal error reporter (obfuscated commonsdk.internal.a.a_2). No
 * crash service exists here: the failure is written to the SDK's own gated log.
 */
public class a_2 {
    public static void d(Context context, Throwable th) {
        com.umeng.commonsdk.a.i.e(com.umeng.commonsdk.a.i.cOS, "internal error: " + th);
    }
}
