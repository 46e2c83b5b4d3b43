/*
 * Builds a documentation web address by placing the given id between a fixed path prefix and a
 * fixed query suffix.
 */
package com.umeng.commonsdk.a;

public class h {
    public static String eJ(String id) {
        return "https://developer.umeng.com/docs/66632/detail/" + id + "?um_channel=sdk";
    }
}
