/*
 * Integer codes for crash event types, in a TYPE series of 1 to 6 and 11 to 16 and an EVENT series
 * of 97, 98 and 100 to 107; the class holds only constants.
 */
package com.uc.crashsdk.types;

public class CrashEventType {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    /**
     * The TYPE values jump from 6 to 11 here, so 7 to 10 are not defined.
     */
    public static final int TYPE_11 = 0xb;
    public static final int TYPE_12 = 0xc;
    public static final int TYPE_13 = 0xd;
    public static final int TYPE_14 = 0xe;
    public static final int TYPE_15 = 0xf;
    public static final int TYPE_16 = 0x10;
    public static final int EVENT_97 = 0x61;
    public static final int EVENT_98 = 0x62;
    public static final int EVENT_100 = 0x64;
    public static final int EVENT_101 = 0x65;
    public static final int EVENT_102 = 0x66;
    public static final int EVENT_103 = 0x67;
    public static final int EVENT_104 = 0x68;
    public static final int EVENT_105 = 0x69;
    public static final int EVENT_106 = 0x6a;
    public static final int EVENT_107 = 0x6b;
}
