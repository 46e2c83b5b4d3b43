/*
 * Bit-flag constants and helpers that combine, clear and test integer flag sets, along with string
 * type tags; mergeFlags and clearFlags limit results to the four single-bit flags.
 */
package com.uc.crashsdk.types;

public class CrashTypeFlags {
    public static final int NATIVE = 1;
    public static final String JNI = "jni";
    public static final String JAVA = "java";
    public static final String ANR = "anr";
    public static final String UNEXP = "unexp";
    public static final int FLAG_16 = 16;
    public static final int FLAG_256 = 256;
    public static final int FLAG_1048576 = 1048576;
    public static final int MASK_768 = 768;
    public static final int MASK_1280 = 1280;
    public static final int MASK_2304 = 2304;
    public static final int MASK_4352 = 4352;
    public static final int MASK_8448 = 8448;
    public static final int MASK_16640 = 16640;
    public static final int MASK_32000 = 32000;
    public static final int MASK_32512 = 32512;

    // 0x100111 keeps only the NATIVE, FLAG_16, FLAG_256 and FLAG_1048576 bits
    public static int mergeFlags(int flags, int other) {
        // Bits outside the mask are dropped from both inputs, so mergeFlags(0x200, 1) returns 1.
        return (flags | other) & 0x100111;
    }

    /**
     * Only masked bits of other are removed, so clearFlags(0x311, 0x300) masks other to 0x100 and
     * returns 0x211, keeping the unmasked 0x200 bit.
     */
    public static int clearFlags(int flags, int other) {
        return flags & ~(other & 0x100111);
    }

    public static boolean hasFlag16(int flags) {
        return (flags & 16) != 0;
    }

    public static boolean isNativeFlag(int flags) {
        return (flags & 1) != 0;
    }

    public static boolean hasFlag1048576(int flags) {
        return (flags & 1048576) != 0;
    }

    public static boolean hasFlag256(int flags) {
        return (flags & 256) != 0;
    }
}
