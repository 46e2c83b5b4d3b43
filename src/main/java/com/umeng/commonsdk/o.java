/*
 * a starts a p task on a new thread at most once. b sends code 32801 with data from internal.d_2
 * through framework.g, but only in the main process.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

public class o {
    /**
     * Guarded by the class lock because a is synchronized; a null context leaves it false, so a
     * later call can still start the thread.
     */
    private static boolean a = false;

    public static synchronized void a(Context context) {
        try {
            if (context != null) {
                if (!a) {
                    new Thread(new p(context)).start();
                    a = true;
                }
            }
        } catch (Throwable th) {
            com.umeng.commonsdk.statistics.a.g.c("internal", "e is " + th.getMessage());
        }
    }

    public static void b(Context context) {
        try {
            String currentProcessName = com.umeng.commonsdk.framework.b_2.getCurrentProcessName(context);
            String packageName = context.getPackageName();
            if (TextUtils.isEmpty(currentProcessName) || TextUtils.isEmpty(packageName) || !currentProcessName.equals(packageName)) {
                return;
            }
            // Unlike p, this makes no framework.a_2.b check before sending.
            com.umeng.commonsdk.framework.g.a(context, 32801, com.umeng.commonsdk.internal.d_2.cm(context).YR(), null);
        } catch (Throwable th) {
        }
    }
}
