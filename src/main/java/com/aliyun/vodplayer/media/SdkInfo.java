/*
 * Exposes the player SDK's version string through a static getter.
 */
package com.aliyun.vodplayer.media;

public class SdkInfo {
    private static final String SDK_VERSION = "3.4.8";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
