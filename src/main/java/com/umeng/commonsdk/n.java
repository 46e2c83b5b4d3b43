/*
 * Runs a series of internal steps, but only in the app's main process, where the process name
 * equals the package name. Five of the six steps are gated by a switch checked through
 * config.b_2.eG. Each step has its own try block, so a failing step is logged and the later steps
 * still run. A failure outside the steps goes to internal.a.a_2.d.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.pro.q;
import com.umeng.commonsdk.internal.utils.r;

final class n implements Runnable {
    final Context a;

    n(Context context) {
        this.a = context;
    }

    @Override
    public void run() {
        try {
            String currentProcessName = com.umeng.commonsdk.framework.b_2.getCurrentProcessName(this.a);
            String packageName = this.a.getPackageName();
            // An empty name or a mismatch, as in a secondary process named like package:remote,
            // skips every step.
            if (!TextUtils.isEmpty(currentProcessName) && !TextUtils.isEmpty(packageName) && currentProcessName.equals(packageName)) {
                try {
                    if (com.umeng.commonsdk.config.b_2.eG("inner_lbs")) {
                        q.a(this.a);
                    }
                } catch (Throwable th) {
                    com.umeng.commonsdk.statistics.a.g.c("internal", "e is " + th);
                }
                try {
                    // b() runs only when the switch is on and h.cJ(...).a() reports false.
                    if (com.umeng.commonsdk.config.b_2.eG("inner_by") && !com.umeng.commonsdk.internal.utils.h.cJ(this.a).a()) {
                        com.umeng.commonsdk.internal.utils.h.cJ(this.a).b();
                    }
                } catch (Throwable th2) {
                    com.umeng.commonsdk.statistics.a.g.c("internal", "e is " + th2);
                }
                try {
                    // This step has no switch and runs whenever the process check passes.
                    r.b(this.a);
                } catch (Throwable th3) {
                    com.umeng.commonsdk.statistics.a.g.c("internal", "e is " + th3);
                }
                try {
                    if (com.umeng.commonsdk.config.b_2.eG("inner_winfo")) {
                        com.umeng.commonsdk.internal.utils.d_2.d(this.a);
                    }
                } catch (Throwable th4) {
                    com.umeng.commonsdk.statistics.a.g.c("internal", "e is " + th4);
                }
                try {
                    if (com.umeng.commonsdk.config.b_2.eG("inner_sr")) {
                        com.umeng.commonsdk.internal.utils.n.b(this.a);
                    }
                } catch (Throwable th5) {
                    com.umeng.commonsdk.statistics.a.g.c("internal", "e is " + th5);
                }
                try {
                    // Here a() is checked before the switch, the reverse of the inner_by order;
                    // both conditions must hold either way.
                    if (!com.umeng.commonsdk.internal.utils.f.cI(this.a).a() && com.umeng.commonsdk.config.b_2.eG("inner_bstn")) {
                        com.umeng.commonsdk.internal.utils.f.cI(this.a).b();
                    }
                } catch (Throwable e) {
                    // Logs a fixed text and drops the throwable itself.
                    com.umeng.commonsdk.statistics.a.g.c("internal", "get station is null ");
                }
            }
        } catch (Throwable th6) {
            // Reached when code outside the per-step try blocks throws, such as
            // getCurrentProcessName or getPackageName.
            com.umeng.commonsdk.internal.a.a_2.d(this.a, th6);
        }
    }
}
