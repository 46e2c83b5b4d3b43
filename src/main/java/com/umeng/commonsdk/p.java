/*
 * Background task that sends code 32777 with data from internal.d_2 through framework.g. It does
 * so only in the app's main process and only when framework.a_2.b allows the U_INTERNAL type. Any
 * throwable is silently swallowed.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.framework.UMLogDataProtocol;

final class p implements Runnable {
    final Context a;

    p(Context context) {
        this.a = context;
    }

    @Override
    public void run() {
        try {
            String currentProcessName = com.umeng.commonsdk.framework.b_2.getCurrentProcessName(this.a);
            String packageName = this.a.getPackageName();
            // The allowance check comes last, so it is never evaluated in a non-main process.
            if (!TextUtils.isEmpty(currentProcessName) && !TextUtils.isEmpty(packageName) && currentProcessName.equals(packageName) && com.umeng.commonsdk.framework.a_2.b(this.a, UMLogDataProtocol.UMBusinessType.U_INTERNAL)) {
                com.umeng.commonsdk.framework.g.a(this.a, 32777, com.umeng.commonsdk.internal.d_2.cm(this.a).YR(), null);
            }
        } catch (Throwable th) {
        }
    }
}
