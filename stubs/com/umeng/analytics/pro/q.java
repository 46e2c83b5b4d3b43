package com.umeng.analytics.pro;

import android.content.Context;

/**
 * Stand-in for UMeng analytics' location collector (obfuscated com.umeng.analytics.pro.q), which
 * commonsdk.n runs when the "inner_lbs" switch is on. No analytics service is rebuilt here: it
 * collects nothing.
 */
public class q {
    public static void a(Context context) {
    }
}
