/*
 * Static string helpers: Base64 encoding and decoding of UTF-8 text through Android's Base64
 * class, and lower-case hex MD5 digests. Empty or null input to either Base64 method yields null,
 * as does a failed conversion; a failed MD5 yields an empty string instead.
 */
package com.aliyun.vodplayer.callback;

import android.text.TextUtils;
import android.util.Base64;

import com.alivc.player.VcPlayerLog;

import java.io.UnsupportedEncodingException;

public class CodecUtils {

    private static final String TAG = "e";

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline, so "abc" encodes to "YWJj\n".
     */
    public static String encodeBase64(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        byte[] sourceBytes = null;
        try {
            sourceBytes = source.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
        }
        if (sourceBytes != null) {
            sourceBytes = Base64.encode(sourceBytes, Base64.DEFAULT);
            return new String(sourceBytes);
        }
        return null;
    }

    /**
     * The decoded bytes become a String through the platform default charset, not an explicit
     * UTF-8.
     */
    public static String decodeBase64(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        byte[] sourceBytes = null;
        try {
            sourceBytes = source.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
        }
        if (sourceBytes != null) {
            try {
                sourceBytes = Base64.decode(sourceBytes, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                // Text that is not Base64 decodes to nothing, as empty input does.
                VcPlayerLog.e(TAG, "e : " + e.getMessage());
                return null;
            }
            return new String(sourceBytes);
        }
        return null;
    }

    public static String md5(String str) {
        // getBytes() uses the default charset, and a null str throws NullPointerException here
        // before getMD5 is reached.
        return getMD5(str.getBytes());
    }

    public static String getMD5(byte[] source) {
        String s = null;
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                'e', 'f' };
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(source);
            byte tmp[] = md.digest();
            StringBuffer sb = new StringBuffer();
            for (byte aTmp : tmp) {
                // The mask is needed because the byte is promoted to a signed int. For 0xAB, which
                // is -85, the shift leaves high bits set, and & 0x0f reduces the result to 10,
                // giving 'a'; the low nibble 0x0b then gives 'b'.
                sb.append(hexDigits[(aTmp >>> 4) & 0x0f]);
                sb.append(hexDigits[aTmp & 0x0f]);
            }
            // A 16-byte MD5 digest therefore yields 32 hex characters.
            s = new String(sb);
        } catch (Exception e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
            s = "";
        }
        return s;
    }
}
