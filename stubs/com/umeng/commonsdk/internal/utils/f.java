package com.umeng.commonsdk.internal.utils;

import android.content.Context;

/**
 * Stand-in for UMeng common's one-time collector of item "inner_bstn" (base station) (obfuscated
 * commonsdk.internal.utils.f): one per process, got by cI(context); a() tells whether b() has
 * run. No analytics service is rebuilt here: b() collects nothing.
 */
public class f {
    private static f instance;
    private boolean done;

    public static synchronized f cI(Context context) {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    public synchronized boolean a() {
        return done;
    }

    public synchronized void b() {
        done = true;
    }
}
