package com.umeng.commonsdk.framework;

import android.content.Context;

/**
 * Stand-in for UMeng common's send gate (obfuscated commonsdk.framework.a_2): whether an envelope
 * of a business kind may be sent now. No envelope store exists here, so nothing holds a send back.
 */
public class a_2 {
    public static boolean b(Context context, UMLogDataProtocol.UMBusinessType type) {
        return context != null && type != null;
    }
}
