package com.umeng.commonsdk.framework;

import android.content.Context;

/**
 * Stand-in for UMeng common's envelope dispatcher (obfuscated commonsdk.framework.g), which takes an
 * event code and the handler of its business. No analytics service is rebuilt here: the event is
 * only written to the SDK's own gated log.
 */
public class g {
    public static void a(Context context, int what, UMLogDataProtocol handler, Object extra) {
        com.umeng.commonsdk.a.i.d(com.umeng.commonsdk.a.i.cOS, "event " + what + " for " + handler);
    }
}
