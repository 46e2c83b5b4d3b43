package com.umeng.commonsdk.config;

/**
 * Stand-in for UMeng common's collection switches (obfuscated commonsdk.config.b_2). No remote
 * configuration is fetched here, so every item keeps its default: on.
 */
public class b_2 {
    public static boolean eG(String key) {
        return key != null;
    }
}
