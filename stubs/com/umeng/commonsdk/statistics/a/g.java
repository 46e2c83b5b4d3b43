package com.umeng.commonsdk.statistics.a;

/**
 * Stand-in for UMeng common's statistics logger (obfuscated commonsdk.statistics.a.g): hands each
 * line on to the SDK's own gated log.
 */
public class g {
    public static void c(String tag, String content) {
        com.umeng.commonsdk.a.i.e(tag, content);
    }
}
