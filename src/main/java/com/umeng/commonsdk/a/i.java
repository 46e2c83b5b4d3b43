/*
 * Gates Android logging on a system property that is read through reflection. Each public method
 * first calls YD, which is true only when the property named in cOQ equals "1", and then logs at
 * its own level. The single-letter methods pass the text through unchanged. Z, aa, ab, ac and ad
 * go through s with showCaller true, which prefixes the text with the caller's file, method and
 * line. The property is read again on every call, so changing it takes effect without a restart.
 */
package com.umeng.commonsdk.a;

import android.util.Log;

public class i {
    private static final String cOR = "1";
    private static final String cOQ = "debug.umeng.rtlog";
    public static final String cOS = "MobclickRT";

    private i() {
    }

    /**
     * Calls SystemProperties.get(key, default) through reflection; any failure while looking up or
     * invoking it returns defaultValue instead of throwing.
     */
    private static String Y(String key, String defaultValue) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    private static boolean YD() {
        // An unset or unreadable property yields "0", so logging stays off unless the value is
        // exactly "1".
        return cOR.equals(Y(cOQ, "0"));
    }

    public static void e(String tag, String content) {
        if (YD()) {
            Log.e(tag, s(content, false));
        }
    }

    public static void w(String tag, String content) {
        if (YD()) {
            Log.w(tag, s(content, false));
        }
    }

    public static void i(String tag, String content) {
        if (YD()) {
            Log.i(tag, s(content, false));
        }
    }

    public static void d(String tag, String content) {
        if (YD()) {
            Log.d(tag, s(content, false));
        }
    }

    public static void v(String tag, String content) {
        if (YD()) {
            Log.v(tag, s(content, false));
        }
    }

    public static void Z(String tag, String content) {
        if (YD()) {
            Log.e(tag, s(content, true));
        }
    }

    public static void aa(String tag, String content) {
        if (YD()) {
            Log.w(tag, s(content, true));
        }
    }

    public static void ab(String tag, String content) {
        if (YD()) {
            Log.i(tag, s(content, true));
        }
    }

    public static void ac(String tag, String content) {
        if (YD()) {
            Log.d(tag, s(content, true));
        }
    }

    public static void ad(String tag, String content) {
        if (YD()) {
            Log.v(tag, s(content, true));
        }
    }

    private static String s(String content, boolean showCaller) {
        if (!showCaller) {
            return content;
        }
        StringBuffer buffer = null;
        try {
            // index 0 is this method, 1 the log method, 2 its caller
            StackTraceElement[] stacks = new Throwable().getStackTrace();
            if (stacks.length >= 3) {
                String fileName = stacks[2].getFileName();
                String methodName = stacks[2].getMethodName();
                int lineNumber = stacks[2].getLineNumber();
                buffer = new StringBuffer();
                buffer.append("<");
                buffer.append(fileName);
                buffer.append(":");
                buffer.append(methodName);
                buffer.append(":");
                buffer.append(lineNumber);
                buffer.append("> ");
                buffer.append(content);
            }
        } catch (Throwable th) {
            return content;
        }
        return buffer.toString();
    }
}
