package com.umeng.commonsdk.internal;

import android.content.Context;

import com.umeng.commonsdk.framework.UMLogDataProtocol;

/**
 * Stand-in for UMeng common's internal-business log handler (obfuscated commonsdk.internal.d_2):
 * one per process, got by cm(context); YR() hands over the handler that events of this business go
 * with.
 */
public class d_2 implements UMLogDataProtocol {
    private static d_2 instance;

    public static synchronized d_2 cm(Context context) {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public UMLogDataProtocol YR() {
        return this;
    }
}
