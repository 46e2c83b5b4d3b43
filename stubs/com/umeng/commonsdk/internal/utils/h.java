package com.umeng.commonsdk.internal.utils;

import android.content.Context;

/**
 * Stand-in for UMeng common's one-time collector of item "inner_by" (obfuscated
 * commonsdk.internal.utils.h): one per process, got by cJ(context); a() tells whether b() has
 * run. No analytics service is rebuilt here: b() collects nothing.
 */
public class h {
    private static h instance;
    private boolean done;

    public static synchronized h cJ(Context context) {
        if (instance == null) {
            instance = new h();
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
